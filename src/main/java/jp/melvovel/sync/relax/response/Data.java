/*
 * Holds a parsed XML element named Data, made of an optional user record followed by lists of
 * group and location records, and converts it both ways between that object form and XML. Every
 * input form (file, URI string, URL, stream, reader or input source) is parsed into a DOM document
 * by UJAXP and passed down to init. init walks the element's children through an RStack and lets
 * each child class read its own part. Output goes through makeElement for a DOM tree or
 * makeTextElement for markup, both emitting user info, then groups, then locations. The static
 * isMatch checks decide whether an element has this shape before it is read.
 */
package jp.melvovel.sync.relax.response;

import jp.melvovel.sync.relax.common.RStack;
import jp.melvovel.sync.relax.common.UJAXP;
import jp.melvovel.sync.relax.common.URelaxer;

public class Data implements java.io.Serializable, Cloneable {

    /**
     * Null until it is set, parsed, or created on demand by one of the setUserInfo_* helpers.
     */
    private UserInfo              userInfo_;
    /**
     * Both lists keep document order, which is also the order used when writing output.
     */
    private java.util.List        groupInfo_      = new java.util.ArrayList();
    private java.util.List        locationInfo_   = new java.util.ArrayList();

    public Data() {
    }
    /**
     * Builds a deep copy: each child record is cloned rather than shared, as done in setup(Data).
     */
    public Data( Data value) {
        setup( value);
    }
    public Data( RStack value) {
        setup( value);
    }
    public Data( org.w3c.dom.Document value) {
        setup( value);
    }
    public Data( org.w3c.dom.Element value) {
        setup( value);
    }
    public Data( java.io.File value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }
    public Data( String value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }
    public Data( java.net.URL value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }
    public Data( java.io.InputStream value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }
    public Data( org.xml.sax.InputSource value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }
    public Data( java.io.Reader value) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( value);
    }

    /**
     * Replaces both lists with clones of the source's entries, so later edits to either object do
     * not reach the other's child records. The user record is cloned only when the source has one.
     */
    public void setup( Data value) {
        if ( value.userInfo_ != null) {
            setUserInfo( ( UserInfo)( value.getUserInfo().clone()));
        }

        // Clearing first means that calling setup on an object that already has entries replaces
        // them rather than appending to them.
        groupInfo_.clear();
        {
            int sz = value.groupInfo_.size();

            for ( int i = 0 ; i < sz ; i ++ ) {
                addGroupInfo( ( GroupInfo)( value.getGroupInfo( i).clone()));
            }
        }

        locationInfo_.clear();
        {
            int sz = value.locationInfo_.size();

            for ( int i = 0 ; i < sz ; i ++ ) {
                addLocationInfo( ( LocationInfo)( value.getLocationInfo( i).clone()));
            }
        }
    }

    /**
     * Reads from the root element, so the document's top element must be the Data element itself.
     */
    public void setup( org.w3c.dom.Document document) {
        setup( document.getDocumentElement());
    }

    public void setup( org.w3c.dom.Element element) {
        init( element);
    }
    /**
     * Consumes the element at the top of the caller's stack, so that stack advances by one; this
     * is what lets a parent loop over sibling records.
     */
    public void setup( RStack rs) {
        init( rs.popElement());
    }

    /**
     * Walks the children in a fixed order: at most one UserInfo, then every GroupInfo, then every
     * LocationInfo. Each check peeks with isMatch and relies on the child's RStack constructor
     * popping what it reads, as GroupInfo's does, so the loops move forward. For children
     * UserInfo, GroupInfo, LocationInfo, GroupInfo, the result is one group and one location, and
     * the trailing group is not read.
     */
    private void init( org.w3c.dom.Element element) {
        RStack rs = new RStack( element);

        {
            if ( UserInfo.isMatch( rs)) {
                setUserInfo( new UserInfo( rs));
            }
        }


        // Clearing here makes a repeated parse replace the earlier lists instead of adding to
        // them.
        groupInfo_.clear();

        while ( GroupInfo.isMatch( rs)) {
            addGroupInfo( new GroupInfo( rs)); 
        }

        locationInfo_.clear();

        while ( LocationInfo.isMatch( rs)) {
            addLocationInfo( new LocationInfo( rs)); 
        }
    }

    /**
     * Deep copy through the copy constructor, so the clone shares no child records with this
     * object.
     */
    public Object clone() {
        return new Data( this);
    }

    /**
     * Builds a Data element and appends it under parent. Under DOM rules a Document has no owner
     * document, so in that case the document is taken from parent itself. Elements must be created
     * by the document they will live in.
     */
    public void makeElement( org.w3c.dom.Node parent) {
        org.w3c.dom.Document document;
        if ( parent instanceof org.w3c.dom.Document) {
            document = ( org.w3c.dom.Document)parent;
        } else {
            document = parent.getOwnerDocument();
        }

        org.w3c.dom.Element element = document.createElement( "Data");
        if ( userInfo_ != null) {
            userInfo_.makeElement( element);
        }

        {
            int sz = groupInfo_.size();

            for ( int i = 0 ; i < sz ; i ++ ) {
                GroupInfo v = ( GroupInfo)groupInfo_.get( i);

                v.makeElement( element);
            }
        }

        {
            int sz = locationInfo_.size();

            for ( int i = 0 ; i < sz ; i ++ ) {
                LocationInfo v = ( LocationInfo)locationInfo_.get( i);

                v.makeElement( element);
            }
        }
        // The element is appended only after its children are added, so it joins the tree already
        // complete.
        parent.appendChild( element);
    }

    /**
     * Converts the file to a URL and parses from that URL.
     */
    public void setup( java.io.File file) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( file.toURL());
    }

    /**
     * The string is treated as a URI to load, not as XML text.
     */
    public void setup( String uri) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( UJAXP.getDocument( uri, 0));
    }

    public void setup( java.net.URL url) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( UJAXP.getDocument( url, 0));
    }

    public void setup( java.io.InputStream in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( UJAXP.getDocument( in, 0));
    }

    public void setup( org.xml.sax.InputSource source) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( UJAXP.getDocument( source, 0));
    }

    public void setup( java.io.Reader in) throws java.io.IOException, org.xml.sax.SAXException, javax.xml.parsers.ParserConfigurationException {
        setup( UJAXP.getDocument( in, 0));
    }

    /**
     * Creates an empty document and makes the Data element its root.
     */
    public org.w3c.dom.Document makeDocument() throws javax.xml.parsers.ParserConfigurationException {
        org.w3c.dom.Document doc = UJAXP.makeDocument();
        makeElement( doc);
        return doc;
    }
    public UserInfo getUserInfo() {
        return userInfo_;
    }
    public void setUserInfo( UserInfo v) {
        userInfo_ = v;
    }

    /**
     * Returns a new array sized to the list, so changing the array does not alter the list; the
     * records themselves are shared.
     */
    public GroupInfo[] getGroupInfo() {
        GroupInfo[] array = new GroupInfo[ groupInfo_.size()];

        return ( GroupInfo[])groupInfo_.toArray( array);
    }
    /**
     * Replaces the whole list. A null array throws NullPointerException after the list has already
     * been cleared.
     */
    public void setGroupInfo( GroupInfo[] array) {
        groupInfo_.clear();
        for ( int i = 0 ; i < array.length ; i ++ ) {
            addGroupInfo( array[ i]);
        }
    }
    public void setGroupInfo( GroupInfo value) {
        groupInfo_.clear();
        addGroupInfo( value);
    }
    public void addGroupInfo( GroupInfo value) {
        groupInfo_.add( value);
    }
    public void addGroupInfo( GroupInfo[] value) {
        for ( int i = 0 ; i < value.length ; i ++ ) {
            addGroupInfo( value[ i]);
        }
    }
    public int sizeGroupInfo() {
        return groupInfo_.size();
    }
    /**
     * The index must be in 0 to size-1; otherwise the list throws IndexOutOfBoundsException.
     */
    public GroupInfo getGroupInfo( int index) {
        return ( GroupInfo)groupInfo_.get( index);
    }
    public void setGroupInfo( int index, GroupInfo value) {
        groupInfo_.set( index, value);
    }
    /**
     * Inserts before the entry now at index; an index equal to the size appends at the end.
     */
    public void addGroupInfo( int index, GroupInfo value) {
        groupInfo_.add( index, value);
    }
    public void removeGroupInfo( int index) {
        groupInfo_.remove( index);
    }
    /**
     * Removes the first entry equal to value. GroupInfo does not override equals, so only that
     * same instance is removed.
     */
    public void removeGroupInfo( GroupInfo value) {
        groupInfo_.remove( value);
    }
    public void clearGroupInfo() {
        groupInfo_.clear();
    }

    /**
     * Same copying rule as getGroupInfo(): a fresh array, shared records.
     */
    public LocationInfo[] getLocationInfo() {
        LocationInfo[] array = new LocationInfo[ locationInfo_.size()];

        return ( LocationInfo[])locationInfo_.toArray( array);
    }
    /**
     * Clears before adding, so a null array leaves the list empty when it throws.
     */
    public void setLocationInfo( LocationInfo[] array) {
        locationInfo_.clear();
        for ( int i = 0 ; i < array.length ; i ++ ) {
            addLocationInfo( array[ i]);
        }
    }
    public void setLocationInfo( LocationInfo value) {
        locationInfo_.clear();
        addLocationInfo( value);
    }
    public void addLocationInfo( LocationInfo value) {
        locationInfo_.add( value);
    }
    public void addLocationInfo( LocationInfo[] value) {
        for ( int i = 0 ; i < value.length ; i ++ ) {
            addLocationInfo( value[ i]);
        }
    }
    public int sizeLocationInfo() {
        return locationInfo_.size();
    }
    public LocationInfo getLocationInfo( int index) {
        return ( LocationInfo)locationInfo_.get( index);
    }
    public void setLocationInfo( int index, LocationInfo value) {
        locationInfo_.set( index, value);
    }
    public void addLocationInfo( int index, LocationInfo value) {
        locationInfo_.add( index, value);
    }
    public void removeLocationInfo( int index) {
        locationInfo_.remove( index);
    }
    /**
     * Removes the first entry that LocationInfo's equals accepts.
     */
    public void removeLocationInfo( LocationInfo value) {
        locationInfo_.remove( value);
    }
    public void clearLocationInfo() {
        locationInfo_.clear();
    }
    /**
     * Collects the markup from makeTextElement into one string, with no XML declaration in front.
     */
    public String makeTextDocument() {
        StringBuffer buffer = new StringBuffer();

        makeTextElement( buffer);

        return new String( buffer);
    }
    /**
     * Emits the children in the same order as makeElement: user info, groups, locations. The start
     * tag closes at once because Data carries no attributes. An object with no children gives
     * <Data></Data>.
     */
    public void makeTextElement( StringBuffer buffer) {
        buffer.append( "<Data");
        buffer.append( ">");
        if ( userInfo_ != null) {
            userInfo_.makeTextElement( buffer);
        }

        {
            int sz = groupInfo_.size();

            for ( int i = 0 ; i < sz ; i ++ ) {
                GroupInfo v = ( GroupInfo)groupInfo_.get( i);

                v.makeTextElement( buffer);
            }
        }

        {
            int sz = locationInfo_.size();

            for ( int i = 0 ; i < sz ; i ++ ) {
                LocationInfo v = ( LocationInfo)locationInfo_.get( i);

                v.makeTextElement( buffer);
            }
        }
        buffer.append( "</Data>");
    }
    public void makeTextAttribute( StringBuffer buffer) {
    }
    /**
     * Writes the same markup as the StringBuffer form to a stream. An IOException from the writer
     * propagates midway and leaves partial markup written.
     */
    public void makeTextElement( java.io.Writer out) throws java.io.IOException {
        out.write( "<Data");
        out.write( ">");
        if ( userInfo_ != null) {
            userInfo_.makeTextElement( out);
        }

        {
            int sz = groupInfo_.size();

            for ( int i = 0 ; i < sz ; i ++ ) {
                GroupInfo v = ( GroupInfo)groupInfo_.get( i);

                v.makeTextElement( out);
            }
        }

        {
            int sz = locationInfo_.size();

            for ( int i = 0 ; i < sz ; i ++ ) {
                LocationInfo v = ( LocationInfo)locationInfo_.get( i);

                v.makeTextElement( out);
            }
        }
        out.write( "</Data>");
    }
    public void makeTextAttribute( java.io.Writer out) throws java.io.IOException {
    }
    /**
     * Same markup again. PrintWriter's print does not throw, so write errors show only through the
     * writer's checkError.
     */
    public void makeTextElement( java.io.PrintWriter ps) {
        ps.print( "<Data");
        ps.print( ">");
        if ( userInfo_ != null) {
            userInfo_.makeTextElement( ps);
        }

        {
            int sz = groupInfo_.size();

            for ( int i = 0 ; i < sz ; i ++ ) {
                GroupInfo v = ( GroupInfo)groupInfo_.get( i);

                v.makeTextElement( ps);
            }
        }

        {
            int sz = locationInfo_.size();

            for ( int i = 0 ; i < sz ; i ++ ) {
                LocationInfo v = ( LocationInfo)locationInfo_.get( i);

                v.makeTextElement( ps);
            }
        }
        ps.print( "</Data>");
    }
    public void makeTextAttribute( java.io.PrintWriter ps) {
    }
    /**
     * Falls back to Object's identity text if building the markup throws, for example inside a
     * child record.
     */
    public String toString() {
        try {
            return makeTextDocument();
        } catch ( Exception e) {
            return super.toString();
        }
    }
    /**
     * Returns -1 when there is no user record, which callers cannot tell apart from a real id of
     * -1. The overload below returns a caller-chosen default instead, and the Integer form returns
     * null.
     */
    public int getUserInfo_Id() {
        if ( userInfo_ == null)  { return -1;}
        return userInfo_.getId();
    }
    public int getUserInfo_Id( int nullvalue) {
        if ( userInfo_ == null)  { return nullvalue;}
        return userInfo_.getId();
    }
    public Integer getUserInfo_IdAsInteger() {
        if ( userInfo_ == null)  { return null;}
        return userInfo_.getIdAsInteger();
    }
    /**
     * Creates an empty UserInfo on first use, so setting any one field makes a user record appear
     * in later output. The other setUserInfo_* helpers below follow the same rule.
     */
    public void setUserInfo_Id( int value) {
        if ( userInfo_ == null)  { userInfo_ = new UserInfo();}
        userInfo_.setId( value);
    }
    public String getUserInfo_Password() {
        if ( userInfo_ == null) { return null;}
        return userInfo_.getPassword();
    }
    public void setUserInfo_Password( String value) {
        if ( userInfo_ == null)  { userInfo_ = new UserInfo();}
        userInfo_.setPassword( value);
    }
    public String getUserInfo_MailAddr() {
        if ( userInfo_ == null) { return null;}
        return userInfo_.getMailAddr();
    }
    public void setUserInfo_MailAddr( String value) {
        if ( userInfo_ == null)  { userInfo_ = new UserInfo();}
        userInfo_.setMailAddr( value);
    }
    public String getUserInfo_HandleName() {
        if ( userInfo_ == null) { return null;}
        return userInfo_.getHandleName();
    }
    public void setUserInfo_HandleName( String value) {
        if ( userInfo_ == null)  { userInfo_ = new UserInfo();}
        userInfo_.setHandleName( value);
    }
    public String getUserInfo_Message() {
        if ( userInfo_ == null) { return null;}
        return userInfo_.getMessage();
    }
    public void setUserInfo_Message( String value) {
        if ( userInfo_ == null)  { userInfo_ = new UserInfo();}
        userInfo_.setMessage( value);
    }
    public String getUserInfo_ImgPath() {
        if ( userInfo_ == null) { return null;}
        return userInfo_.getImgPath();
    }
    public void setUserInfo_ImgPath( String value) {
        if ( userInfo_ == null)  { userInfo_ = new UserInfo();}
        userInfo_.setImgPath( value);
    }
    public String getUserInfo_TerminalId() {
        if ( userInfo_ == null) { return null;}
        return userInfo_.getTerminalId();
    }
    public void setUserInfo_TerminalId( String value) {
        if ( userInfo_ == null)  { userInfo_ = new UserInfo();}
        userInfo_.setTerminalId( value);
    }

    /**
     * Checks the whole shape without touching any object state. The element must be named Data;
     * then the hungry checks consume an optional UserInfo, any number of GroupInfo and any number
     * of LocationInfo, in that order. Anything left over means no match: for children GroupInfo,
     * LocationInfo, GroupInfo, the trailing group remains and the result is false.
     */
    public static boolean isMatch( org.w3c.dom.Element element) {
        if ( ! URelaxer.isTargetElement( element, "Data")) { return false;}
        RStack rs = new RStack( element);

        UserInfo.isMatchHungry( rs);
        while ( GroupInfo.isMatchHungry( rs)) { }
        while ( LocationInfo.isMatchHungry( rs)) { }

        if ( ! rs.isEmptyElement()) return false;


        return true;
    }

    /**
     * Peeks without consuming; an empty stack gives false.
     */
    public static boolean isMatch( RStack rs) {
        org.w3c.dom.Element element = rs.peekElement();
        if ( element == null) { return false;}
        return isMatch( element);
    }

    /**
     * Works like isMatch but pops the element when it matches, which lets a parent's shape check
     * move past this child.
     */
    public static boolean isMatchHungry( RStack rs) {
        org.w3c.dom.Element element = rs.peekElement();

        if ( element == null) { return false;}

        if ( isMatch( element)) {
            rs.popElement();
            return true;
        }
        return false;
    }
}
