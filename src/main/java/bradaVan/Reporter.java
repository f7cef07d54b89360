/*
 * Builds an XML dependency report for a list of modified classes. The constructor reads the list
 * file, splits each line into an optional type token and a class name, hands each name with a
 * web-app class finder to parse, and keeps the resulting DepData in input order with its type
 * token. printXML then writes, per class, its referenced classes with their fields and methods,
 * followed by its direct and transitive superclasses and interfaces. Each named class is tagged
 * with a module name from ModuleMapper or the default module. Two filters, both turned off by
 * fullReport, drop self-references and classes outside a fixed package prefix.
 */
package bradaVan;

import classFinder.MyClassFinder;
import classFinder.WebAppClassFinder;

import classModule.ModuleMapper;
import classModule.matcher.ModuleMatchedResult;

import classUsage.parser.UsageParser;
import classUsage.util.ClassName;
import classUsage.util.DepData;
import classUsage.util.ReferenceOfData;

import org.apache.bcel.classfile.JavaClass;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import myList.FileList;

public class Reporter extends UsageParser {

	/**
	 * Prepended only to names that ModuleMapper matches, never to the default module name.
	 */
	static final String DEFAULT_MODULE_PREFIX = "comergent_";

	////////////////////////////////////////////////////////////
	// inner class
	////////////////////////////////////////////////////////////
	class LineEntry {

		String type;
		String value;

		public LineEntry(String line) {
			parse(line);
		}

		/**
		 * Splits at the first space only, so "P a.b.C" gives type "P" and value "a.b.C", while a
		 * line without a space gets a null type and the whole line as value.
		 */
		protected void parse(String line) {
			int separator = line.indexOf(" ");
			if (separator < 0) {
				type = null;
				value = line;
			}
			else {
				type = line.substring(0, separator);
				value = line.substring(separator + 1);
			}
		}

		public String getValue() {
			return value;
		}
		public String getType() {
			return type;
		}
	}

	////////////////////////////////////////////////////////////
	// for setting
	////////////////////////////////////////////////////////////
	protected boolean ignoreSelf = true;
	/**
	 * Together with ignoreSelf these filters are on unless fullReport is set; ignoreSelf skips
	 * references from a class to itself, and this one skips classes whose names lack the package
	 * prefix.
	 */
	protected boolean ignoreNonComergent = true;

	////////////////////////////////////////////////////////////
	// for parse
	////////////////////////////////////////////////////////////
	List listOfDepData = new ArrayList();
	ModuleMapper moduleMapper;
	/**
	 * Maps each DepData returned by parse to its line's type token, possibly null;
	 * getAdditionalString reads it.
	 */
	Map typeMap = new HashMap();
	String defaultModuleName;
	String modulePrefix = DEFAULT_MODULE_PREFIX;
	////////////////////////////////////////////////////////////
	// for fetch classes
	////////////////////////////////////////////////////////////
	MyClassFinder finder;

	public Reporter(
		String modifiedClasses,
		String webAppDir,
		String defaultModuleName,
		boolean fullReport)
		throws IOException {

		this.defaultModuleName = defaultModuleName;
		// A full report disables both filters, so self-references and classes outside the prefix
		// are all written.
		if (fullReport) {
			ignoreSelf = false;
			ignoreNonComergent = false;
		}

		// create class finder
		finder = new WebAppClassFinder(webAppDir);

		// read modified classes
		List classes = FileList.toList(modifiedClasses);

		// create inner Lists
		Iterator iter = classes.iterator();
		// One DepData per line, appended in file order, so the report lists classes in the same
		// order as the input file.
		while (iter.hasNext()) {
			LineEntry lineEntry = new LineEntry((String) iter.next());
			DepData depData = parse(lineEntry.getValue(), finder);
			listOfDepData.add(depData);
			typeMap.put(depData, lineEntry.getType());
		}

		// create module finder
		moduleMapper = new ModuleMapper();
	}

	public void printXML(PrintWriter writer) {
		writer.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>");
		writer.println("<list>");
		Iterator iter = listOfDepData.iterator();
		while (iter.hasNext()) {
			DepData depData = (DepData) iter.next();
			String className = depData.getClassName();
			String moduleName = getModuleName(className);
			// getAdditionalString returns an empty string for most lines, which leaves a lone
			// space before the closing bracket.
			writer.println(
				"<modifiedClass className=\""
					+ className
					+ "\" moduleName=\""
					+ moduleName
					+ "\" " +
                    getAdditionalString(depData)
                    +">");
			printModifiedClassXML(writer, depData);
			writer.println("</modifiedClass>");
		}
		writer.println("</list>");
	}

	protected void printModifiedClassXML(PrintWriter writer, DepData depData) {
		// Superclass and interface names are gathered across all references and written only after
		// every hasReferenceOf element.
		List superclasses = new ArrayList();
		List interfaces = new ArrayList();
		Iterator iter = depData.getClassReferences();
		while (iter.hasNext()) {
			ReferenceOfData referenceOfData = (ReferenceOfData) iter.next();
			superclasses.addAll(referenceOfData.getSuperclasses());
			interfaces.addAll(referenceOfData.getInterfaces());
			printHasReferenceOfXML(
				writer,
				referenceOfData,
				depData.getClassName());
		}
		printExtendsXML(writer, depData.getClassName(), superclasses);
		printImplementsXML(writer, depData.getClassName(), interfaces);
	}

	protected void printHasReferenceOfXML(
		PrintWriter writer,
		ReferenceOfData referenceOfData,
		String parentName) {
		String className = referenceOfData.getClassName();
		String moduleName = getModuleName(className);
        // The filters are applied here, per referenced class, so a filtered class writes nothing,
        // not even an empty element.
        if(ignoreSelf && className.equals(parentName))
            return;
        if(ignoreNonComergent && !className.startsWith("com.comergent."))
            return;
		writer.println(
			"<hasReferenceOf className=\""
				+ className
				+ "\" moduleName=\""
				+ moduleName
				+ "\">");
		String shortClassName = referenceOfData.getShortClassName();
		Iterator iter = referenceOfData.getFieldReferences();
		String name;
		while (iter.hasNext()) {
			name = (String) iter.next();
			writer.println("<fieldRef fieldName=\"" + name + "\"/>");
		}
		iter = referenceOfData.getInterfaceMethodReferences();
		while (iter.hasNext()) {
			name = (String) iter.next();
			// Method names are passed through convertConstructorName with the referenced class's
			// short name before being written, for interface and ordinary method references alike.
			name = ClassName.convertConstructorName(name, shortClassName);
			writer.println("<interfaceRef methodName=\"" + name + "\"/>");
		}
		iter = referenceOfData.getMethodReferences();
		while (iter.hasNext()) {
			name = (String) iter.next();
			name = ClassName.convertConstructorName(name, shortClassName);
			writer.println("<methodRef methodName=\"" + name + "\"/>");
		}
		writer.println("</hasReferenceOf>");
	}

	protected void printExtendsXML(
		PrintWriter writer,
		String parentClassName,
		List superclasses) {
		// Records the names written as "local" so the transitive walk below does not write them a
		// second time as "remote".
		Set locals = new HashSet();
		Iterator iter = superclasses.iterator();
		String className, moduleName;
		while (iter.hasNext()) {
			className = (String) iter.next();
            if(ignoreNonComergent && !className.startsWith("com.comergent."))
                continue;
			moduleName = getModuleName(className);
			writer.println(
				"<extends className=\""
					+ className
					+ "\" moduleName=\""
					+ moduleName
					+ "\" distance=\""
					+ "local"
					+ "\"/>");
			locals.add(className);
		}
		// The walk starts from the modified class itself; the TreeSet makes the remote entries
		// come out sorted by name.
		Set allSuperclassNames =
			getAllSuperclassNames(parentClassName, new TreeSet());
		iter = allSuperclassNames.iterator();
		while (iter.hasNext()) {
			className = (String) iter.next();
            if ((ignoreNonComergent && !className.startsWith("com.comergent."))
             || locals.contains(className))
				continue;
			moduleName = getModuleName(className);
			writer.println(
				"<extends className=\""
					+ className
					+ "\" moduleName=\""
					+ moduleName
					+ "\" distance=\""
					+ "remote"
					+ "\"/>");
		}
	}

	protected void printImplementsXML(
		PrintWriter writer,
		String parentClassName,
		List interfaces) {
		Set locals = new HashSet();
		Iterator iter = interfaces.iterator();
		String className, moduleName;
		while (iter.hasNext()) {
			className = (String) iter.next();
            if(ignoreNonComergent && !className.startsWith("com.comergent."))
                continue;
			moduleName = getModuleName(className);
			writer.println(
				"<implements className=\""
					+ className
					+ "\" moduleName=\""
					+ moduleName
					+ "\" distance=\""
					+ "local"
					+ "\"/>");
			locals.add(className);
		}
		Set allInterfaceNames =
			getAllInterfaceNames(parentClassName, new TreeSet());
		iter = allInterfaceNames.iterator();
		while (iter.hasNext()) {
			className = (String) iter.next();
            if ((ignoreNonComergent && !className.startsWith("com.comergent."))
             || locals.contains(className))
				continue;
			moduleName = getModuleName(className);
			writer.println(
				"<implements className=\""
					+ className
					+ "\" moduleName=\""
					+ moduleName
					+ "\" distance=\""
					+ "remote"
					+ "\"/>");
		}
	}

	/**
	 * A null match yields defaultModuleName unchanged; a match yields modulePrefix followed by the
	 * matched name, or the bare name if modulePrefix is null.
	 */
	protected String getModuleName(String className) {
		ModuleMatchedResult result = moduleMapper.findModuleName(className);
		String moduleName;
		if (result == null)
			moduleName = defaultModuleName;
		else {
			moduleName = result.getModuleName();
			if (modulePrefix != null)
				moduleName = modulePrefix + moduleName;
		}
		return moduleName;
	}

    /**
     * Only a line whose type token is exactly "P" gets additional="true"; null or any other type
     * yields the empty string.
     */
    protected String getAdditionalString(DepData depData){
		String additional = "";
        String type = (String)typeMap.get(depData);
        if(type != null && type.equals("P"))
            additional = "additional=\"true\"";
        return additional;
    }

	/**
	 * Follows the superclass chain through the finder, adding each name, and stops when the finder
	 * cannot load a class, a class has no superclass name, or a name is already in the set. For C
	 * extends B extends A, where the finder loads C and B but not A, the result is {B, A}.
	 */
	protected Set getAllSuperclassNames(
		String className,
		Set allSuperclassNames) {

		JavaClass javaClass = finder.findJavaClass(className);
		if (javaClass == null)
			return allSuperclassNames;

		String name = javaClass.getSuperclassName();
		if (name == null)
			return allSuperclassNames;
		if (allSuperclassNames.contains(name))
			return allSuperclassNames;

		allSuperclassNames.add(name);
		return getAllSuperclassNames(name, allSuperclassNames);
	}

	/**
	 * Depth-first over the interfaces a class declares and, recursively, their own
	 * super-interfaces; it does not climb the superclass chain, so interfaces reached only through
	 * a superclass are not collected.
	 */
	protected Set getAllInterfaceNames(String className, Set allInterfaceNames) {

		JavaClass javaClass = finder.findJavaClass(className);
		if (javaClass == null)
			return allInterfaceNames;

		String[] names = javaClass.getInterfaceNames();
        String name;
		for (int i = 0; i < names.length; i++) {
            name = names[i];
			// Each interface is added before it is recursed into, so a super-interface reached by
			// two paths is expanded only once.
			if (!allInterfaceNames.contains(name)) {
				allInterfaceNames.add(name);
				getAllInterfaceNames(name, allInterfaceNames);
			}
		}

		return allInterfaceNames;
	}
}
