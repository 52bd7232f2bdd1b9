package game;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

/**
 * Handles one element by tag name and routes nested events to at most one child at a time.
 * Children are tried in the order they were added.
 */
public class XmlElementHandler {
    private List children;
    
    protected boolean active = false;
    private String tagName=null;
    private Attributes attributes=null;
    private StringBuffer text=new StringBuffer();
    private int depth=0;
    /**
     * Index of the child currently inside its element, or -1 when no child is.
     */
    private int childIndex=-1;
    
    
    public XmlElementHandler(String tagName) {
        super();
        this.tagName = tagName;
        this.children = new ArrayList();
    }
    
    public final Attributes getAttributes() {
        return this.attributes;
    }
    
    public final String getText() {
        return this.text.toString();
    }
    
    public void addChild(XmlElementHandler handler) {
        this.children.add(handler);
    }
    

    /** Overridden methods **/
    public void onStart() {
        // For the user to override
    }
    public void onEnd() {
        // For the user to override
    }
    public void onElementStart() {
        // For the user to override
    }
    public void onElementEnd() {
        // For the user to override
    }
    public void onText(String text) {
        // For the user to override
    }
    
    
    /** Callbacks **/
    protected final void start() {
        onStart();
    }
    protected final void end() {
        onEnd();
    }
    protected final boolean handleStart(String uri, String localName, String name, Attributes attribs) {
        boolean result = false;
        
        // An inactive handler reacts only to its own tag. On a match it resets depth, attributes
        // and text for this element.
        if (!this.active) {
            if (this.tagName.equals(localName)) {
                this.active      = true;
                this.depth      = 0;
                // The parser may reuse this SAX object after the callback returns, so read
                // attributes in onElementStart.
                this.attributes = attribs;
                this.text.setLength(0);
                onElementStart();
                result = true;
            }
        }
        else {
            this.depth++;
            
            // Find a child (first loop only)
            if (this.childIndex < 0) {
                for (int i = 0; i < this.children.size(); i++) {
                    XmlElementHandler child = (XmlElementHandler) this.children.get(i);
                    if (child.handleStart(uri, localName, name, attribs)) {
                        this.childIndex = i;
                        result = true;
                        break;
                    }
                }
            }
            // Pass events to the child (after it has been found)
            else {
                XmlElementHandler child = (XmlElementHandler) this.children.get(this.childIndex);
                result = child.handleStart(uri, localName, name, attribs);
            }
        }
        
        return result;
    }
    protected final boolean handleEnd(String uri, String localName, String name) {
        // Only an active handler takes part. It returns true only when its own element closes.
        if (this.active) {
            // Only a close at depth 0 can be this handler's own element.
            boolean own = this.depth == 0;
            if (this.depth > 0) {
                this.depth--;
            }
            // Pass events to child first
            if (this.childIndex >= 0) {
                XmlElementHandler child = (XmlElementHandler) this.children.get(this.childIndex);
                // The child releases routing when its own element closes, so a later sibling can
                // match again.
                if (child.handleEnd(uri, localName, name)) {
                    this.childIndex = -1;
                }
            }
            // None of its children have caught this event, let's check ourselves
            else if (own && this.tagName.equals(localName)) {
                // Text is delivered once, at element end, and only when it is non-empty. It
                // includes text no child took.
                if (getText().length() > 0) {
                    onText(getText());
                }
                onElementEnd();
                this.active = false;
                return true;
            }
        }
        return false;
    }
    protected final void handleChars(char[] chars, int iStart, int iLength) {
        if (this.active) {
            // Pass events to child first
            if (this.childIndex >= 0) {
                XmlElementHandler child = (XmlElementHandler) this.children.get(this.childIndex);
                child.handleChars(chars, iStart, iLength);
            }
            // None of its children have caught this even, let's save the text ourselves
            else {
                // Builds up across split character callbacks.
                this.text.append(chars, iStart, iLength);
            }
        }
    }
    
    // Utilities
    protected final Integer getIntAttribute(String name) {
        return getIntAttribute(name, null);
    }
    /**
     * A missing attribute gives defaultValue, but a non-numeric value gives null. Call only after
     * an element has started, since attributes are needed.
     */
    protected final Integer getIntAttribute(String name, Integer defaultValue) {
        Integer result;
        int index = getAttributes().getIndex("", name);
        if (index < 0) {
            result = defaultValue;
        }
        else {
            try {
                result = Integer.parseInt(getAttributes().getValue(index));
            }
            catch (NumberFormatException e) {
                result = null;
            }
        }
        return result;
    }
}
