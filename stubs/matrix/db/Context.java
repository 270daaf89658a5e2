// Stand-in for the PLM server's session on a database file of rows.
package matrix.db;

import java.util.List;

public class Context {

	public final String host;

	/** The open transaction's rows; null when none is open. */
	public List<String[]> rows;

	public Context(String host) {
		this.host = host;
	}
}
