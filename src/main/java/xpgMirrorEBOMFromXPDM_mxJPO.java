/*
 * Handles a bottom-up publish assembly event. The packed argument array is unpacked into a map,
 * and its EventId is placed in the logging MDC. The map is pre-processed, and the result is handed
 * to xpgMiscUtilities.emxplgProcessEvent inside a transaction. That transaction is committed when
 * processing returns true and aborted when it returns false.
 */
import com.ds.enovia.XPG.AdaptorInfra.Util.LoggerUtil;
import com.ds.enovia.xpg.utils.xpgException;
import com.ds.enovia.xpg.utils.xpgMiscUtilities;
import com.matrixone.apps.domain.util.ContextUtil;

import java.util.HashMap;

import matrix.db.Context;
import matrix.db.JPO;

import org.slf4j.Logger;
import org.slf4j.MDC;

public class xpgMirrorEBOMFromXPDM_mxJPO 
{
	/**
	 * This is never reassigned, so every normal return from handleEvent yields 0.
	 */
	private int status = 0;

	private static Logger _logger = LoggerUtil.getEBOMLogger();
	/**
	 * @param context the eMatrix <code>Context</code> object
	 * @param args holds no arguments
	 */

	public xpgMirrorEBOMFromXPDM_mxJPO(Context context, String[] args) throws Exception {

	}

	public int handleEvent(Context context, String[] args) throws xpgException, Exception
	{
		_logger.debug(" EventHandler Started ");
		try {
			if (args == null || args.length == 0) {
				_logger.debug("Argument List is empty or null.");
				throw new xpgException ("Argument List is empty or null.");  
			}
			// process argument list
			HashMap argsMap = (HashMap) JPO.unpackArgs(args);
			// Tags this thread's log lines with the event id; it is removed before each normal
			// return.
			MDC.put("eventid", (String)argsMap.get("EventId"));
			_logger.debug("Start of xpgMirrorEBOMFromXPDM#handleEvent");
			// pre-process the event
            HashMap preProcessedMap = xpgMiscUtilities.emxplgPreProcessEvent(context,
                    argsMap);

            // The transaction wraps only the processing step, so its work commits or rolls back as
            // one unit.
            ContextUtil.startTransaction(context, true);
            boolean processOK = xpgMiscUtilities.emxplgProcessEvent(context, preProcessedMap);
            if (!processOK)
			{
            	// A false result rolls back without throwing, so the caller still receives 0, just
            	// as on success.
            	ContextUtil.abortTransaction(context);
            	MDC.remove("eventid");
            	return status;
            }
            ContextUtil.commitTransaction(context);
		} catch (Exception e) {
			// Any exception, including the empty-argument check above, aborts the transaction and
			// is rethrown wrapped with its cause.
			ContextUtil.abortTransaction(context);
			_logger.error("WARNING:Error in Bottom-up Publish Assembly Event", e);
			throw new xpgException("WARNING:Error in processing the Bottom-up Publish Assembly Event", e);
		}
		_logger.debug("End of xpgMirrorEBOMFromXPDM_mxJPO#handleEvent, Status: " + status);

		MDC.remove("eventid");
		return status; //RETURN STATUS

	}
}
