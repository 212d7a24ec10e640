package fr.dalnonex.coronsys.tools.leco2jena;

import fr.dalnonex.coronsys.coron.helper.CheckJavaVersion;
import fr.dalnonex.coronsys.coron.helper.Database;
import fr.dalnonex.coronsys.coron.helper.FileFormatHandler;
import fr.dalnonex.coronsys.coron.helper.Global;
import fr.dalnonex.coronsys.coron.helper.Statistics;
import fr.dalnonex.coronsys.leco.Concept;
import fr.dalnonex.coronsys.leco.Lattice;
import fr.dalnonex.coronsys.tools.leco2jena.helper.Arguments;

import org.apache.jena.rdf.model.Model;
import org.apache.jena.rdf.model.ModelFactory;
import org.apache.jena.rdf.model.Property;
import org.apache.jena.rdf.model.Resource;

import java.util.BitSet;
import java.util.Vector;

/**
 * Main class of leco2jena: writes the concept lattice of the database as a Jena RDF model, in
 * RDF/XML on stdout.
 */
public class Main {

	/** namespace of the resources and properties of the model */
	public static final String NS = "http://coronsys.dalnonex.fr/leco#";

	/**
	 * Main function
	 *
	 * @param args arguments
	 */
	public static void main(String[] args) {
		CheckJavaVersion.checkJavaVersion();
		new Main().start(args);
	}

	/**
	 * Reads the database, builds its lattice and writes the model.
	 */
	public void start(String[] args) {
		(new Arguments()).processArguments(args);
		FileFormatHandler.readFile();
		Statistics.printDatabaseStatistics();

		Lattice lattice = new Lattice();
		lattice.build();
		toModel(lattice.getConcepts()).write(System.out, "RDF/XML");
	} // start()

	/**
	 * One resource per concept, with its support, its intent, its extent and its lower covers.
	 * @param concepts the concepts of the lattice
	 * @return Model
	 */
	public Model toModel(Vector<Concept> concepts) {
		Model model = ModelFactory.createDefaultModel();
		model.setNsPrefix("leco", NS);
		Resource conceptType = model.createResource(NS + "Concept");
		Property support = model.createProperty(NS, "support");
		Property intent = model.createProperty(NS, "intent");
		Property extent = model.createProperty(NS, "extent");
		Property lowerCover = model.createProperty(NS, "lowerCover");

		for (int i = 0; i < concepts.size(); i++) {
			Concept c = concepts.get(i);
			Resource r = model.createResource(NS + "concept" + i, conceptType);
			r.addLiteral(support, c.getSupp());
			for (String name : names(c.getIntent(), true)) {
				r.addProperty(intent, name);
			}
			for (String name : names(c.getExtent(), false)) {
				r.addProperty(extent, name);
			}
			for (Concept lower : c.getLowerCovers()) {
				r.addProperty(lowerCover, model.createResource(NS + "concept" + concepts.indexOf(lower)));
			}
		}
		return model;
	} // toModel()

	/**
	 * Attributes or objects by their numbers counted from 1, or by their names with -names.
	 */
	private Vector<String> names(BitSet set, boolean attributes) {
		boolean byName = Global.getExtra().get(261);
		Vector<String> r = new Vector<String>();
		for (int i = set.nextSetBit(0); i >= 0; i = set.nextSetBit(i + 1)) {
			if (!byName) {
				r.add(String.valueOf(i + 1));
			} else {
				r.add(attributes ? Database.getAttrName(i) : Database.getObjName(i));
			}
		}
		return r;
	} // names()

}
