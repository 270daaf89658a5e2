package com.ds.enovia.xpg.utils;

import com.gssl.products.gateway.core.cmo.pdm.ProductDefsContainer;
import com.gssl.products.gateway.core.config.pdm.CfgConfigManager;
import com.matrixone.apps.domain.util.MqlUtil;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import matrix.db.Context;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The steps of the EBOM events; the exchange file is ProductDefsContainer.xml in EventDirPATH.
 */
public class xpgMiscUtilities {

	/** Copies the event's arguments and makes the event's directory when it is missing. */
	public static HashMap emxplgPreProcessEvent(Context context, HashMap argsMap) throws Exception {
		new File((String) argsMap.get("EventDirPATH")).mkdirs();
		return new HashMap(argsMap);
	}

	/** Adds the part and, when expand is set, its EBOM links and children; each part once. */
	public static void emxplgProcessStructure(Context context, String objectId,
			ProductDefsContainer pdc, boolean expand, CfgConfigManager cfgmgr, String eventDir)
			throws Exception {
		if (pdc.parts.containsKey(objectId)) {
			return;
		}
		pdc.parts.put(objectId, MqlUtil.mqlCommand(context,
				"print bus $1 select type name revision dump |", objectId).split("\\|", -1));
		if (expand) {
			for (String childId : children(context, objectId)) {
				pdc.links.add(List.of(objectId, childId));
				emxplgProcessStructure(context, childId, pdc, true, cfgmgr, eventDir);
			}
		}
	}

	public static void emxplgWritePDCToXMLFile(ProductDefsContainer pdc, HashMap eventMap)
			throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument()
				.createElement("ProductDefsContainer");
		root.getOwnerDocument().appendChild(root);
		root.setAttribute("SiteId", pdc.siteId);
		for (Map.Entry<String, String[]> part : pdc.parts.entrySet()) {
			String[] p = part.getValue();
			append(root, "Part", "Id", part.getKey(), "Type", p[0], "Name", p[1], "Revision", p[2]);
		}
		for (List<String> link : pdc.links) {
			append(root, "EBOM", "From", link.get(0), "To", link.get(1));
		}
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(root.getOwnerDocument()),
				new StreamResult(file(eventMap)));
	}

	/** Finds or creates the file's parts, then connects its links; false when a link's part is missing. */
	public static boolean emxplgProcessEvent(Context context, HashMap eventMap) throws Exception {
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file(eventMap))
				.getDocumentElement();
		Map<String, String> ids = new HashMap<>();
		NodeList parts = root.getElementsByTagName("Part");
		for (int i = 0; i < parts.getLength(); i++) {
			Element part = (Element) parts.item(i);
			String[] tnr = { part.getAttribute("Type"), part.getAttribute("Name"), part.getAttribute("Revision") };
			String found;
			// a part that the query doesn't find is added, then found
			while ((found = MqlUtil.mqlCommand(context, "temp query bus $1 $2 $3 select id dump |", tnr)).isEmpty()) {
				MqlUtil.mqlCommand(context, "add bus $1 $2 $3", tnr);
			}
			ids.put(part.getAttribute("Id"), found.substring(found.lastIndexOf('|') + 1));
		}
		NodeList links = root.getElementsByTagName("EBOM");
		for (int i = 0; i < links.getLength(); i++) {
			Element link = (Element) links.item(i);
			String from = ids.get(link.getAttribute("From")), to = ids.get(link.getAttribute("To"));
			if (from == null || to == null) {
				return false;
			}
			if (!children(context, from).contains(to)) {
				MqlUtil.mqlCommand(context, "connect bus $1 relationship EBOM to $2", from, to);
			}
		}
		return true;
	}

	private static File file(HashMap eventMap) {
		return new File((String) eventMap.get("EventDirPATH"), "ProductDefsContainer.xml");
	}

	/** The ids of the object's EBOM children. */
	private static List<String> children(Context context, String objectId) throws Exception {
		return MqlUtil.mqlCommand(context, "expand bus $1 from relationship EBOM select bus id dump |", objectId)
				.lines().map(line -> line.substring(line.lastIndexOf('|') + 1)).toList();
	}

	/** Appends an element with the given attribute name and value pairs. */
	private static void append(Element root, String name, String... attributes) {
		Element element = (Element) root.appendChild(root.getOwnerDocument().createElement(name));
		for (int i = 0; i < attributes.length; i += 2) {
			element.setAttribute(attributes[i], attributes[i + 1]);
		}
	}
}
