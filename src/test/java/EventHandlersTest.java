/*
 * Exercises the EBOM handlers on database files with one row per line: parts as
 * id|type|name|revision and links as EBOM|from|to. An export from one site writes
 * ProductDefsContainer.xml under EventDirPATH, and an import reads it into a second site's file.
 * The tests check that the import is idempotent, and that bad input throws or leaves no database
 * written.
 */
import static org.junit.Assert.*;

import com.ds.enovia.xpg.utils.xpgException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import matrix.db.Context;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the handlers as the server does, on stand-in database files. */
public class EventHandlersTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void testHandlerReturnsZero() throws Throwable {
		Context context = new Context("none.db");
		assertEquals(0, new xpgTestEventHandler_mxJPO(context, null).mxMain(context, new String[0]));
	}

	@Test
	public void exportThenImportTwiceMirrorsTheStructureOnce() throws Exception {
		Path site1 = tmp.newFile().toPath();
		Path site2 = tmp.getRoot().toPath().resolve("site2.db");
		List<String> rows = List.of("1|Part|P-100|A", "2|Part|P-200|A", "3|Part|P-300|B",
				"EBOM|1|2", "EBOM|1|3", "EBOM|2|3");
		Files.write(site1, rows);
		String dir = "EventDirPATH=" + tmp.getRoot() + "/E1";
		Context source = new Context(site1.toString());
		// The export walks part 1 and its children 2 and 3, and writes the exchange file into E1.
		assertEquals(0, new xpgMirrorEBOMToXPDM_mxJPO(source, null).handleEvent(source,
				new String[] { "EventId=E1", "ObjectID=1", "SourceSiteId=S1", dir }));
		Context target = new Context(site2.toString());
		// A second import finds each part by type, name and revision, and skips links that already
		// exist, so the file stays unchanged.
		for (int run = 0; run < 2; run++) {
			assertEquals(0, new xpgMirrorEBOMFromXPDM_mxJPO(target, null).handleEvent(target,
					new String[] { "EventId=E1", dir }));
			// Sorting matters because the import writes links in the order (1,2), (2,3), (1,3).
			// New parts take the lowest free ids 1, 2, 3, in file order.
			assertEquals(rows, Files.readAllLines(site2).stream().sorted().toList());
		}
	}

	@Test
	public void importRejectsEmptyArgumentsAndLinksToMissingParts() throws Exception {
		Path db = tmp.getRoot().toPath().resolve("site2.db");
		Context context = new Context(db.toString());
		xpgMirrorEBOMFromXPDM_mxJPO importer = new xpgMirrorEBOMFromXPDM_mxJPO(context, null);
		assertThrows(xpgException.class, () -> importer.handleEvent(context, new String[0]));
		Files.writeString(tmp.getRoot().toPath().resolve("ProductDefsContainer.xml"),
				"<ProductDefsContainer><Part Id=\"1\" Type=\"Part\" Name=\"P\" Revision=\"A\"/>"
						+ "<EBOM From=\"1\" To=\"9\"/></ProductDefsContainer>");
		// Link To 9 has no Part, so the import stops before any commit writes the file.
		importer.handleEvent(context, new String[] { "EventId=E2", "EventDirPATH=" + tmp.getRoot() });
		assertFalse(Files.exists(db));
	}
}
