/*
 * Converts between a key map and an XML layout with one key element per key, whose key attribute
 * holds the numeric type and whose children hold the ID, the value and, for user keys only, the
 * export key value and the two PIN values. saveKey writes whatever map it is given, not
 * necessarily this object's own, while getKey reads events from a parser at the start of its input
 * and adds each finished key to this object's map. Both sides rely on the same element names and
 * on the type attribute coming first, so a change to one must be mirrored in the other.
 */
package edu.bravinix.securitylib.keystore.helper;

import edu.bravinix.securitylib.keystore.mode.AppKey;
import edu.bravinix.securitylib.keystore.mode.BaseKey;
import edu.bravinix.securitylib.keystore.mode.TemporaryKey;
import edu.bravinix.securitylib.keystore.mode.UserKey;

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public class KeyXmlFileHelper extends KeyMapHelper<BaseKey> {

    public void saveKey(XmlSerializer xmlSerializer, ConcurrentHashMap<String, BaseKey> keyMap, String des) throws IOException {
        // The lock only keeps saveKey calls from interleaving; des is passed as the document
        // encoding and true marks the document standalone, while the ConcurrentHashMap can still
        // change during iteration, giving weakly consistent results.
        synchronized (this) {
            xmlSerializer.startDocument(des, true);
            Set<Map.Entry<String, BaseKey>> entrySet = keyMap.entrySet();
            for (Map.Entry<String, BaseKey> entry : entrySet) {
                BaseKey key = entry.getValue();
                xmlSerializer.startTag(null, "key");
                // The type goes out as a decimal string, which getKey reads back with
                // Integer.parseInt.
                xmlSerializer.attribute(null, "key", String.valueOf(key.getType()));
                xmlSerializer.startTag(null, "key_id");
                xmlSerializer.text(key.getKeyId());
                xmlSerializer.endTag(null, "key_id");
                // The cast relies on getType agreeing with the runtime class, as it does for keys
                // built in getKey or by the managers' generate methods.
                if (key.getType() == BaseKey.TYPE_USER_KEY) {
                    xmlSerializer.startTag(null, "export_key_value");
                    xmlSerializer.text(((UserKey)key).getExportKeyValue());
                    xmlSerializer.endTag(null, "export_key_value");
                    xmlSerializer.startTag(null, "export_value");
                    xmlSerializer.text(((UserKey)key).getExportPinValue());
                    xmlSerializer.endTag(null, "export_value");
                    xmlSerializer.startTag(null, "execute_value");
                    xmlSerializer.text(((UserKey)key).getExecutePinValue());
                    xmlSerializer.endTag(null, "execute_value");
                }
                xmlSerializer.startTag(null, "key_value");
                xmlSerializer.text(key.getKeyValue());
                xmlSerializer.endTag(null, "key_value");
                xmlSerializer.endTag(null, "key");
            }


        /*
        <key  key="2">
        <key_id>key_name1</key_id>
        <export_key_value></export_key_value>
        <export_value></export_value>
        <execute_value></execute_value>
        <key_value></key_value>
        </key>
        <key  key="1">
        <key_id>key_name2</key_id>
        <key_value></key_value>
        </key>

         */
            xmlSerializer.endDocument();
        }
    }

    public void getKey(XmlPullParser xmlPullParser) throws XmlPullParserException, IOException {
        // Reading starts from the parser's current event, so it must have just been given its
        // input; the loop then advances with next until END_DOCUMENT.
        int eventType = xmlPullParser.getEventType();
        BaseKey baseKey = null;
        while (eventType != XmlPullParser.END_DOCUMENT) {
            // getName is null for text and document events, which is why tagName is only switched
            // on under START_TAG and compared with equals under END_TAG.
            String tagName = xmlPullParser.getName();
            switch (eventType) {
                case XmlPullParser.START_DOCUMENT:
                    break;
                case XmlPullParser.START_TAG:
                    switch (tagName) {
                        case "key":
                            // The type comes from attribute index 0, not by name, so key must stay
                            // the first attribute; an unrecognized type leaves baseKey null.
                            int type = Integer.parseInt(xmlPullParser.getAttributeValue(0));
                            switch (type) {
                                case BaseKey.TYPE_TEMPORARY_KEY:
                                    baseKey = new TemporaryKey();
                                    break;
                                case BaseKey.TYPE_APP_KEY:
                                    baseKey = new AppKey();
                                    break;
                                case BaseKey.TYPE_USER_KEY:
                                    baseKey = new UserKey();
                                    break;
                            }
                            break;
                        case "key_id":
                            // nextText returns the element's text and leaves the parser on its
                            // END_TAG, so the following next moves past this element.
                            baseKey.setKeyId(xmlPullParser.nextText());
                            break;
                        case "export_key_value":
                            ((UserKey)baseKey).setExportKeyValue(xmlPullParser.nextText());
                            break;
                        case "export_value":
                            ((UserKey)baseKey).setExportPinValue(xmlPullParser.nextText());
                            break;
                        case "execute_value":
                            ((UserKey)baseKey).setExecutePinValue(xmlPullParser.nextText());
                            break;
                        case "key_value":
                            baseKey.setKeyValue(xmlPullParser.nextText());
                            break;
                    }
                    break;
                case XmlPullParser.END_TAG:
                    // Only the closing key tag stores the key, so all its fields must appear
                    // inside it; addKey replaces an earlier key with the same ID, and resetting
                    // baseKey keeps fields from carrying over to the next key.
                    if ("key".equals(tagName)) {
                        addKey(baseKey);
                        baseKey = null;
                    }
                    break;

                default:
                    break;
            }
            eventType = xmlPullParser.next();
        }
    }


}
