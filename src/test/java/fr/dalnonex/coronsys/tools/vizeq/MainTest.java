/*
 * Runs VizEq in a child JVM per call, in a fresh temporary working directory per test, and checks
 * the Graphviz file it writes, its switches, its statistics, its messages on stderr, its version
 * check over HTTP and its errors. The dot file lands under graphviz/ in that directory, so dot()
 * reads the output of the latest run.
 */
package fr.dalnonex.coronsys.tools.vizeq;

import static fr.dalnonex.coronsys.ChildJvm.path;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.dalnonex.coronsys.ChildJvm;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * What VizEq does, each through its Main in a child JVM.
 */
class MainTest {

	private static final String MAIN = "fr.dalnonex.coronsys.tools.vizeq.Main";

	@TempDir
	Path dir;

	private ChildJvm vizEq(String... args) throws Exception {
		return ChildJvm.run(dir.toFile(), List.of(), MAIN, args);
	}

	private String dot() throws Exception {
		return Files.readString(dir.resolve("graphviz/eq_classes.dot"));
	}

	@Test
	void usageAndVersion() throws Exception {
		assertTrue(vizEq("--help").out.contains("Usage: ./toolXX_vizEq.sh"));
		assertEquals("VizEq 0.2.0", vizEq("-V").out.trim());
	}

	@Test
	void writesTheEquivalenceClassesAsDot() throws Exception {
		ChildJvm run = vizEq(path("sample/example.rcf"), "2");
		assertEquals(0, run.exitCode, run.err);
		String dot = dot();
		// Ranks chain the supports 2 to 5; a label is the closure with its support, then its
		// generators split by #, and \\n in the source is the two characters \n that Graphviz
		// reads as a line break.
		assertTrue(dot.contains("supp2->supp3->supp4->supp5;"));
		assertTrue(dot.contains("supp5;\n      0 [label=\"{}  (5)\"];"));
		assertTrue(dot.contains("1 [label=\"{c}  (4)\"];"));
		assertTrue(dot.contains("3 [label=\"{b, e}  (4)\\n|\\n{b}  #  {e}\"];"));
		assertTrue(dot.contains("2 [label=\"{a, c}  (3)\\n|\\n{a}\"];"));
		assertTrue(dot.contains("4 [label=\"{b, c, e}  (3)\\n|\\n{b, c}  #  {c, e}\"];"));
		assertTrue(dot.contains("5 [label=\"{a, b, c, e}  (2)\\n|\\n{a, b}  #  {a, e}\"];"));
		// Solid edges are the same cover pairs as in the lattice test; the dashed ones follow and
		// close the graph.
		assertTrue(dot.contains("edge [style=solid];\n   0->1;\n   0->3;\n   1->2;\n   1->4;\n   2->5;\n   3->4;\n   4->5;\n\n"));
		assertTrue(dot.contains("edge [style=dashed];\n   1->5;\n   3->5;\n}"));
	}

	@Test
	void bothAlgorithmsDrawTheSameClasses() throws Exception {
		// 40% of 5 objects is 2, as in the other tests; the .bool file numbers attributes, so a,
		// b, c, e print as 1, 2, 3, 5, and the second run overwrites the same file.
		vizEq(path("sample/example.bool"), "40%", "-alg:zart");
		String zart = dot();
		assertEquals(0, vizEq(path("sample/example.bool"), "40%", "-alg:eclatz").exitCode);
		assertEquals(zart, dot());
		assertTrue(zart.contains("5 [label=\"{1, 2, 3, 5}  (2)\\n|\\n{1, 2}  #  {1, 5}\"];"));
	}

	@Test
	void drawingSwitches() throws Exception {
		// -uc prints names in upper case, -bt draws bottom to top, and -notrans drops the dashed
		// edges.
		vizEq(path("sample/example.rcf"), "2", "-uc", "-notrans", "-bt");
		String dot = dot();
		assertTrue(dot.contains("rankdir=BT;"));
		assertTrue(dot.contains("5 [label=\"{A, B, C, E}  (2)\\n|\\n{A, B}  #  {A, E}\"];"));
		assertFalse(dot.contains("dashed"));
	}

	@Test
	void statisticsOnly() throws Exception {
		// 20% of 5 objects is 1; -stat ends the run after the statistics, so no graphviz folder is
		// made.
		ChildJvm run = vizEq(path("sample/example.rcf"), "20%", "-stat");
		assertEquals(0, run.exitCode);
		assertTrue(run.out.contains("# Number of objects:    5\n# Number of attributes: 5\n# min_supp:             1 (20.0%)"));
		assertFalse(Files.exists(dir.resolve("graphviz")));
	}

	@Test
	void verbosityOnStderr() throws Exception {
		String err = vizEq(path("sample/example.rcf"), "2", "-vc:tmf").err;
		assertTrue(err.contains("# Total time:"));
		assertTrue(err.contains("# Memory in use before the algorithm:"));
		assertTrue(err.contains("# Peak memory use:"));
		assertTrue(err.contains("> Start: getting itemsets from Coron..."));
		assertFalse(vizEq(path("sample/example.rcf"), "2").err.contains("# Total time:"));
	}

	@Test
	void updateAgainstTheStandIn(@TempDir Path updates) throws Exception {
		Files.createDirectories(updates.resolve("version"));
		Files.writeString(updates.resolve("version/vizeq.txt"), "0.10.0\n");
		int port;
		// Port 0 asks the system for a free port, closed at once so the server can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		Process server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", path("stubs/UpdateServer.java"),
				String.valueOf(port), updates.toString()).redirectErrorStream(true).start();
		try {
			// Blocks until the server prints its first line, so no request is sent before it
			// listens.
			server.getInputStream().read(); // it prints a line once it listens
			// The proxy settings send the tool's HTTP requests to the local server, which answers
			// from the files under updates.
			List<String> proxy = List.of("-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + port);
			ChildJvm run = ChildJvm.run(dir.toFile(), proxy, MAIN, "--update");
			assertEquals(0, run.exitCode);
			assertEquals("A newer version of VizEq is available: 0.10.0 (this one: 0.2.0).", run.out.trim());
			Files.writeString(updates.resolve("version/vizeq.txt"), "0.2.0\n");
			assertEquals("You have the newest version of VizEq (0.2.0).", ChildJvm.run(dir.toFile(), proxy, MAIN, "--update").out.trim());
			server.destroy();
			server.waitFor();
			// With the server gone the check fails, yet the run still exits with 0 and reports on
			// stderr.
			run = ChildJvm.run(dir.toFile(), proxy, MAIN, "--update");
			assertEquals(0, run.exitCode);
			assertTrue(run.err.contains("the version check of VizEq failed"));
		} finally {
			server.destroyForcibly();
		}
	}

	@Test
	void errorsEndWithAMessage() throws Exception {
		String rcf = path("sample/example.rcf");
		String[][] cases = {
			{ "unknown option: -foo", rcf, "2", "-foo" },
			{ "(min_supp) should be an integer", rcf, "2.5" },
			{ "not enough arguments", rcf },
			{ "too many arguments", rcf, "2", "3" },
			{ "choose just ONE algorithm", rcf, "2", "-alg:zart", "-alg:eclatz" },
			{ "unknown algorithm", rcf, "2", "-alg:apriori" },
			{ "cannot read the database file: missing.rcf", "missing.rcf", "2" },
			{ "unknown extension of the database file: " + path("pom.xml"), path("pom.xml"), "2" },
		};
		// The first entry is the expected stderr text and the rest are arguments; pom.xml serves
		// as a file of unknown extension.
		for (String[] c : cases) {
			ChildJvm run = vizEq(java.util.Arrays.copyOfRange(c, 1, c.length));
			assertNotEquals(0, run.exitCode, c[0]);
			assertTrue(run.err.contains(c[0]), run.err);
		}
	}

}
