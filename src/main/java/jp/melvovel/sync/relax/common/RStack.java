package jp.melvovel.sync.relax.common;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The child elements of an element, taken one by one in document order.
 * Text, white space and comments between them are skipped.
 */
public class RStack {
    private java.util.List elements_ = new java.util.ArrayList();
    private int index_ = 0;

    public RStack( Element element) {
        for ( Node node = element.getFirstChild() ; node != null ; node = node.getNextSibling()) {
            if ( node instanceof Element) {
                elements_.add( node);
            }
        }
    }

    public Element popElement() {
        Element element = peekElement();
        if ( element != null) {
            index_ ++;
        }
        return element;
    }

    public Element peekElement() {
        if ( isEmptyElement()) { return null;}
        return ( Element)elements_.get( index_);
    }

    public boolean isEmptyElement() {
        return index_ >= elements_.size();
    }
}
