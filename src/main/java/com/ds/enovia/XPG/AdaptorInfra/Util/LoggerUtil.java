package com.ds.enovia.XPG.AdaptorInfra.Util;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Loggers shared by the event handlers. */
public class LoggerUtil {

	public static Logger getEBOMLogger() {
		return LoggerFactory.getLogger("EBOM");
	}
}
