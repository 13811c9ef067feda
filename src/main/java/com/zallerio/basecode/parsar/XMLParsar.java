/*
 * Parses an XML string with SAX into a list of ScheduleModal objects, one per "instance" element
 * in which "key", "title", "begin" and "end" children all appeared. The constructor runs the whole
 * parse and feeds events to the inner UserHandler, which tracks the open child element with flags
 * and collects its text in StringBuilders. getScheduleList then returns the list. Any exception
 * during parsing is printed and swallowed, so the list holds whatever instances completed before
 * the error, possibly none.
 */
package com.zallerio.basecode.parsar;

import com.zallerio.basecode.model.ScheduleModal;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XMLParsar {

    /**
     * Filled during construction; callers read it afterwards through getScheduleList.
     */
    private ArrayList<ScheduleModal> list;

    public XMLParsar(String xmlData) {
        try {
            if (list == null) {
                list = new ArrayList<>();
            }
            // The text is encoded as UTF-8 bytes, and the parser is told to read UTF-8.
            InputStream inputStream = new ByteArrayInputStream(xmlData.getBytes(StandardCharsets.UTF_8));

            SAXParserFactory saxParserFactory = SAXParserFactory.newInstance();
            SAXParser saxParser = saxParserFactory.newSAXParser();

            // The entity resolver set next answers each external entity with an empty stream, so
            // nothing outside the given string is read during the parse.
            XMLReader xmlReader = saxParser.getXMLReader();

            // external entities are never loaded
            xmlReader.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));

            xmlReader.setContentHandler(new UserHandler());

            InputSource is = new InputSource(inputStream);
            is.setEncoding("UTF-8");

            xmlReader.parse(is);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public ArrayList<ScheduleModal> getScheduleList() {
        return list;
    }

    /**
     * Element names match regardless of letter case, so "Title" and "TITLE" count as "title".
     */
    class UserHandler extends DefaultHandler {
        boolean isKey = false, isTitle = false, isBegin = false, isEnd = false;

        StringBuilder key, title, begin, end;

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
            if (qName.equalsIgnoreCase("key")) {
                isKey = true;
                key = new StringBuilder();
            } else if (qName.equalsIgnoreCase("title")) {
                isTitle = true;
                title = new StringBuilder();
            } else if (qName.equalsIgnoreCase("begin")) {
                isBegin = true;
                begin = new StringBuilder();
            } else if (qName.equalsIgnoreCase("end")) {
                isEnd = true;
                end = new StringBuilder();
            } else if (qName.equalsIgnoreCase("instance")) {
                key = null;
                title = null;
                begin = null;
                end = null;
            }
        }

        @Override
        public void endElement(String uri, String localName, String qName) throws SAXException {
            // Any closing tag clears every flag, including the closing tags of unrelated elements.
            isKey = isTitle = isBegin = isEnd = false;
            if (qName.equalsIgnoreCase("instance")) {
                // An instance closing before all four child elements have been seen is skipped.
                if (key == null || title == null || begin == null || end == null) {
                    return;
                }
                // For
                // <instance><key>7</key><title>News</title><begin>a</begin><end>b</end></instance>
                // this adds ScheduleModal("7", "News", "a", "b").
                ScheduleModal scheduleModal = new ScheduleModal(key.toString(), title.toString(), begin.toString(), end.toString());
                list.add(scheduleModal);
            }
        }

        /**
         * Text outside the four child elements, such as whitespace between tags, is ignored
         * because no flag is set.
         */
        @Override
        public void characters(char[] ch, int start, int length) throws SAXException {
            // Each flag stays set until its element closes, so text the parser splits into
            // several chunks is appended whole.
            if (isKey) {
                key.append(new String(ch, start, length));
            } else if (isTitle) {
                System.out.println("Last Name: " + new String(ch, start, length));
                title.append(new String(ch, start, length));
            } else if (isBegin) {
                System.out.println("Nick Name: " + new String(ch, start, length));
                begin.append(new String(ch, start, length));
            } else if (isEnd) {
                System.out.println("Marks: " + new String(ch, start, length));
                end.append(new String(ch, start, length));
            }
        }
    }
}
