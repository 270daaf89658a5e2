/*
 * Exports an EBOM structure. The unpacked and pre-processed event map supplies the SourceSiteId,
 * the root ObjectID and the EventDirPATH. A ProductDefsContainer is created for that site and
 * passed to emxplgProcessStructure inside a transaction. After the commit, emxplgWritePDCToXMLFile
 * writes the container out using the same map, so the write runs outside the transaction.
 */
import com.ds.enovia.XPG.AdaptorInfra.Util.LoggerUtil;
import com.ds.enovia.xpg.utils.xpgException;
import com.ds.enovia.xpg.utils.xpgMiscUtilities;
import com.gssl.products.gateway.core.cmo.pdm.ProductDefsContainer;
import com.gssl.products.gateway.core.config.pdm.CfgConfigManager;
import com.matrixone.apps.domain.util.ContextUtil;

import java.util.HashMap;

import matrix.db.Context;
import matrix.db.JPO;

import org.slf4j.Logger;
import org.slf4j.MDC;

public class xpgMirrorEBOMToXPDM_mxJPO {

	private static Logger _logger = LoggerUtil.getEBOMLogger();

	public xpgMirrorEBOMToXPDM_mxJPO(Context context, String[] args)
			throws xpgException {
	}

	public int handleEvent(Context context, String[] args) throws Exception {
		_logger.debug(" EventHandler Started ");
		try {
			if (args == null || args.length == 0) {
				_logger.debug("Argument List is empty or null.");
				throw new xpgException("Argument List is empty or null.");
			}
			// process argument list
			HashMap argsMap = (HashMap) JPO.unpackArgs(args);
			MDC.put("eventid", (String) argsMap.get("EventId"));
			_logger.debug("Start of method HandleEvent()");
			// pre-process the event
			HashMap preProcessedMap = xpgMiscUtilities.emxplgPreProcessEvent(context, argsMap);

			// The configuration manager is obtained as a shared instance and passed to the
			// structure walk.
			CfgConfigManager cfgmgr = CfgConfigManager.getInstance();
			
			ProductDefsContainer pdc = new ProductDefsContainer(
					(String) preProcessedMap.get("SourceSiteId"));

			String rootObjectId = (String) preProcessedMap.get("ObjectID");
			// If ObjectID is absent, this throws NullPointerException, which the catch block
			// wraps.
			rootObjectId =rootObjectId.trim();
			ContextUtil.startTransaction(context, true);
          	// Here, cfgmgr, the constant true flag and EventDirPATH are passed in; toString()
          	// fails if EventDirPATH is absent.
          	xpgMiscUtilities.emxplgProcessStructure(
					context,
					rootObjectId,
					pdc, true,
					cfgmgr,
					preProcessedMap.get("EventDirPATH").toString());
			ContextUtil.commitTransaction(context);
 			  // calling methods to write to xml file
			xpgMiscUtilities.emxplgWritePDCToXMLFile(pdc, preProcessedMap);
			_logger.debug("End of method HandleEvent()");

			MDC.remove("eventid");
		} catch (Exception  e) {
			ContextUtil.abortTransaction(context);
			_logger.error("Exception during EBOM export: ", e);
			// Failures surface as a plain Exception carrying the cause, not as xpgException.
			throw new Exception ("Exception during EBOM export: ", e);
		}
		// The method always returns 0 when it returns; errors are reported only by throwing.
		return 0;

	}
}
