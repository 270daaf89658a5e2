import com.ds.enovia.XPG.AdaptorInfra.Util.LoggerUtil;
import com.ds.enovia.xpg.utils.xpgException;

import matrix.db.Context;

import org.slf4j.Logger;

/**
 This class is used for Providing testing services for emxPLGXPG
 */
public class xpgTestEventHandler_mxJPO
{
	//	stores Id of root object

	String m_objectId="";

	//	stores all required logs pertaining to various events in this class
	private static Logger _logger = null;
	/**
	 * The logger is set once, when the class loads, and shared by all instances.
	 */
	static
	{
		_logger = LoggerUtil.getEBOMLogger();
	}

    /**
     * Constructor.
     *
     * @param context the eMatrix <code>Context</code> object
     * @param args holds no arguments
     * @exception Exception if the operation fails
     */
    public xpgTestEventHandler_mxJPO(Context context, String[] args)
            throws Exception {
    }

    /**
     * Main to handle incoming events.
     *
     * @param context
     *            the eMatrix <code>Context</code> object
     * @param args
     *            passed on to handleEvent
     * @return int
     * @exception Exception
     *                if the operation fails
     */
    public int mxMain(Context context, String[] args) throws Exception, Throwable {
        _logger.debug("Entering xpgTestEventHandler_mxJPO#mxmain");
        // Running the JPO directly takes the same path as an incoming event.
        return handleEvent(context, args);
    }

    /**
     * Test handler; only logs and returns.
     *
     * @param context
     *            the eMatrix <code>Context</code> object
     * @param args
     *            holds the packed hashmap
     * @return int (always 0)
     * @exception xpgException
     *                if the operation fails
     */
	public int handleEvent(Context context, String[] args)
			throws xpgException {
		// args are never read: this handler only logs and returns 0, so any event passes without
		// data being checked or changed.
		_logger.debug("Exiting xpgTestEventHandler_mxJPO#handleEvent");

		return 0;

	}
}
