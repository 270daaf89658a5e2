// Stand-in for the PLM server's program runner: the start of the handlers.
package matrix.db;

import java.lang.reflect.InvocationTargetException;
import java.util.Arrays;
import java.util.HashMap;

public class JPO {

	/** Arguments travel as KEY=VALUE strings. */
	public static HashMap unpackArgs(String[] args) {
		HashMap<String, String> map = new HashMap<>();
		for (String arg : args) {
			int i = arg.indexOf('=');
			map.put(arg.substring(0, i), arg.substring(i + 1));
		}
		return map;
	}

	/** JPO DATABASE PROGRAM METHOD [KEY=VALUE ...] prints what the method returns. */
	public static void main(String[] args) throws Throwable {
		Context context = new Context(args[0]);
		Class<?> program = Class.forName(args[1] + "_mxJPO");
		try {
			Object jpo = program.getConstructor(Context.class, String[].class).newInstance(context, new String[0]);
			System.out.println(program.getMethod(args[2], Context.class, String[].class)
					.invoke(jpo, context, Arrays.copyOfRange(args, 3, args.length)));
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}
}
