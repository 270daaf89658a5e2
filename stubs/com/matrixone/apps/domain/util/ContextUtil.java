// Stand-in for the PLM server's transactions on the Context's database file.
package com.matrixone.apps.domain.util;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import matrix.db.Context;

public class ContextUtil {

	/**
	 * The update flag is ignored here; the platform's version uses it.
	 */
	public static void startTransaction(Context context, boolean update) throws Exception {
		Path file = Path.of(context.host);
		context.rows = new ArrayList<>();
		if (Files.exists(file)) {
			for (String line : Files.readAllLines(file)) {
				context.rows.add(line.split("\\|", -1));
			}
		}
	}

	public static void commitTransaction(Context context) throws Exception {
		Files.write(Path.of(context.host), context.rows.stream().map(row -> String.join("|", row)).toList());
		context.rows = null;
	}

	public static void abortTransaction(Context context) {
		context.rows = null;
	}
}
