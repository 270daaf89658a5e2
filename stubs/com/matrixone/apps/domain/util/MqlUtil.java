// Stand-in for the PLM server's MQL: runs the handlers' commands on the open transaction's rows.
package com.matrixone.apps.domain.util;

import java.util.ArrayList;
import java.util.List;

import matrix.db.Context;

public class MqlUtil {

	/** Answers a line per result, fields split by |; $1, $2... stand for the values. */
	public static String mqlCommand(Context context, String command, String... values) throws Exception {
		List<String> out = new ArrayList<>();
		switch (command.split(" ")[0]) {
		case "print": // print bus $1 select type name revision dump |
			String[] bus = bus(context, values[0]);
			if (bus == null) {
				throw new Exception("No business object " + values[0]);
			}
			return String.join("|", bus[1], bus[2], bus[3]);
		case "expand": // expand bus $1 from relationship EBOM select bus id dump |
			for (String[] row : context.rows) {
				if (row.length == 3 && row[0].equals("EBOM") && row[1].equals(values[0])) {
					String[] to = bus(context, row[2]);
					out.add(String.join("|", "1", "EBOM", "to", to[1], to[2], to[3], to[0]));
				}
			}
			break;
		case "temp": // temp query bus $1 $2 $3 select id dump |
			for (String[] row : context.rows) {
				if (row.length == 4 && List.of(row).subList(1, 4).equals(List.of(values))) {
					out.add(String.join("|", row[1], row[2], row[3], row[0]));
				}
			}
			break;
		case "add": // add bus $1 $2 $3
			int id = 1;
			while (bus(context, "" + id) != null) {
				id++;
			}
			context.rows.add(new String[] { "" + id, values[0], values[1], values[2] });
			break;
		case "connect": // connect bus $1 relationship EBOM to $2
			context.rows.add(new String[] { "EBOM", values[0], values[1] });
			break;
		default:
			throw new Exception("Unknown command: " + command);
		}
		return String.join("\n", out);
	}

	private static String[] bus(Context context, String id) {
		for (String[] row : context.rows) {
			if (row.length == 4 && row[0].equals(id)) {
				return row;
			}
		}
		return null;
	}
}
