/*
 * Runs the tool in a child JVM, since the program can end with System.exit, and checks its help,
 * version, RDF output and error messages. Stdout is parsed back into a Jena model, and concepts
 * are compared by their intent and extent values, not by resource names.
 */
package fr.dalnonex.coronsys.tools.leco2jena;

import static fr.dalnonex.coronsys.ChildJvm.path;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import fr.dalnonex.coronsys.ChildJvm;

import java.io.File;
import java.io.StringReader;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.Resource;
import org.junit.jupiter.api.Test;

/**
 * What leco2jena does, each through its Main in a child JVM.
 */
class MainTest {

	private static ChildJvm leco2jena(String... args) throws Exception {
		return ChildJvm.run(new File("."), List.of(), "fr.dalnonex.coronsys.tools.leco2jena.Main", args);
	}

	@Test
	void usageAndVersion() throws Exception {
		assertTrue(leco2jena("--help").out.contains("Usage: ./toolXX_leco2jena.sh"));
		assertEquals("Leco2jena 0.0.2.5", leco2jena("--version").out.trim());
	}

	/** the intent and extent of the concept, by their values */
	private static String describe(Model model, Resource concept) {
		// Values of each property are sorted and joined by spaces, then intent and extent are
		// joined by " / "; the top concept's empty intent gives " / o1 o2 o3 o4 o5".
		return List.of("intent", "extent").stream().map(p -> model.listObjectsOfProperty(concept, model.getProperty(Main.NS, p))
				.mapWith(n -> n.asLiteral().getString()).toList().stream().sorted().collect(Collectors.joining(" ")))
				.collect(Collectors.joining(" / "));
	}

	private static Model model(String... args) throws Exception {
		ChildJvm run = leco2jena(args);
		// A nonzero exit fails with stderr as the message; stdout must hold the whole RDF/XML
		// document and nothing else.
		assertEquals(0, run.exitCode, run.err);
		Model model = ModelFactory.createDefaultModel();
		model.read(new StringReader(run.out), null, "RDF/XML");
		return model;
	}

	@Test
	void writesTheLatticeAsAnRdfModel() throws Exception {
		Model model = model(path("sample/example.rcf"), "2", "-names");
		Property lowerCover = model.getProperty(Main.NS, "lowerCover");
		Set<String> links = model.listStatements(null, lowerCover, (Resource) null)
				.mapWith(s -> describe(model, s.getSubject()) + " > " + describe(model, s.getResource())).toSet();
		// Each link reads upper concept > lower concept and gives the same cover pairs as the
		// lattice test.
		assertEquals(Set.of(" / o1 o2 o3 o4 o5 > c / o1 o2 o3 o5", " / o1 o2 o3 o4 o5 > b e / o2 o3 o4 o5",
				"c / o1 o2 o3 o5 > a c / o1 o3 o5", "c / o1 o2 o3 o5 > b c e / o2 o3 o5", "b e / o2 o3 o4 o5 > b c e / o2 o3 o5",
				"a c / o1 o3 o5 > a b c e / o3 o5", "b c e / o2 o3 o5 > a b c e / o3 o5"), links);
		assertEquals(6, model.listSubjectsWithProperty(model.getProperty(Main.NS, "support")).toList().size());
		// Only the bottom concept has support 2 at min_supp 2; the typed literal matches the int
		// that Main adds as support.
		Resource bottom = model.listSubjectsWithProperty(model.getProperty(Main.NS, "support"), model.createTypedLiteral(2)).next();
		assertEquals("a b c e / o3 o5", describe(model, bottom));

		Model numbers = model(path("sample/example.rcf"), "2");
		Resource bottomByNumbers = numbers.listSubjectsWithProperty(numbers.getProperty(Main.NS, "support"), numbers.createTypedLiteral(2)).next();
		// Without -names the intent {a, b, c, e} prints as 1 2 3 5 and objects o3, o5 as 3 5,
		// counted from 1.
		assertEquals("1 2 3 5 / 3 5", describe(numbers, bottomByNumbers));
	}

	@Test
	void errorsEndWithAMessage() throws Exception {
		String rcf = path("sample/example.rcf");
		String[][] cases = {
			{ "unknown option: -foo", rcf, "2", "-foo" },
			{ "unknown option: -alg:x", rcf, "2", "-alg:x" },
			{ "parameter error", rcf },
			{ "incorrect min_supp", rcf, "abc" },
		};
		for (String[] c : cases) {
			// The first entry of each case is the text expected on stderr; the rest are the
			// arguments.
			ChildJvm run = leco2jena(Arrays.copyOfRange(c, 1, c.length));
			assertNotEquals(0, run.exitCode, c[0]);
			assertTrue(run.err.contains(c[0]), run.err);
		}
	}

}
