/*
 * Holds one location record (a creation time as a long, a user id and name, and a
 * latitude/longitude pair) and converts it to and from XML. Every parse path ends in init: file,
 * URI, URL, stream, reader, DOM document or element, or RStack. init reads the five children of a
 * LocationInfo element strictly in the order CreateDateAndTime, UserId, UserName, Lattitude,
 * Longitude. makeElement and the three makeTextElement overloads write the children in that same
 * order, so output parsed back through init restores the same values. isMatch checks that child
 * sequence without reading values, so a caller can test an element before building from it.
 */
package jp.melvovel.sync.relax.response;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.Serializable;
import java.io.Writer;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;

import jp.melvovel.sync.relax.common.RStack;
import jp.melvovel.sync.relax.common.UJAXP;
import jp.melvovel.sync.relax.common.URelaxer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Instances are mutable. clone and the copy constructor give a separate object whose fields are
 * all primitives or Strings, so later changes to one never reach the other.
 */
public class LocationInfo implements Serializable,Cloneable {
    private long createDateAndTime_;
    private String userId_;
    private String userName_;
    private double lattitude_;
    private double longitude_;
    /**
     * Both strings start empty rather than null. The time and both coordinates keep the default 0.
     */
    public LocationInfo(){
        userId_ = "";
        userName_ = "";
    }
    public LocationInfo(LocationInfo src){
        setup(src);
    }
    /**
     * Takes the next element off the caller's RStack with popElement and reads it as a
     * LocationInfo, so the caller's stack moves past this record.
     */
    public LocationInfo(RStack rstack){
        setup(rstack);
    }
    public LocationInfo(Document doc){
        setup(doc.getDocumentElement());
    }
    public LocationInfo(Element element){
        setup(element);
    }
    public LocationInfo(File file) throws IOException,SAXException,ParserConfigurationException{
        setup(file);
    }
    public LocationInfo(String uri) throws IOException,SAXException,ParserConfigurationException{
        setup(uri);
    }
    public LocationInfo(URL url) throws IOException,SAXException,ParserConfigurationException{
        setup(url);
    }
    public LocationInfo(InputStream is) throws IOException,SAXException,ParserConfigurationException{
        setup(is);
    }
    public LocationInfo(InputSource is) throws IOException,SAXException,ParserConfigurationException{
        setup(is);
    }
    public LocationInfo(Reader reader) throws IOException,SAXException,ParserConfigurationException{
        setup(reader);
    }
    /**
     * Copies field by field. The Strings are shared, but they are immutable, so the copy behaves
     * independently.
     */
    public void setup(LocationInfo src){
        createDateAndTime_ = src.createDateAndTime_;
        userId_ = src.userId_;
        userName_ = src.userName_;
        lattitude_ = src.lattitude_;
        longitude_ = src.longitude_;
    }
    public void setup(Document doc){
        setup(doc.getDocumentElement());
    }
    public void setup(Element element){
        init(element);
    }
    /**
     * The popped element's name is not checked here. Call isMatch or isMatchHungry first if the
     * stack may hold something other than a LocationInfo.
     */
    public void setup(RStack rstack){
        init(rstack.popElement());
    }
    /**
     * Walks the children with a fresh RStack over element and pops one per field. Each value is
     * taken from whichever child comes next, not looked up by name. Reordering these lines, or the
     * writes in makeElement, would put values into the wrong fields.
     */
    private void init(Element element){
        RStack rstack = new RStack(element);
        createDateAndTime_ = URelaxer.getElementPropertyAsLong(rstack.popElement());
        userId_ = URelaxer.getElementPropertyAsString(rstack.popElement());
        userName_ = URelaxer.getElementPropertyAsString(rstack.popElement());
        lattitude_ = URelaxer.getElementPropertyAsDouble(rstack.popElement());
        longitude_ = URelaxer.getElementPropertyAsDouble(rstack.popElement());
    }
    public Object clone(){
        return new LocationInfo(this);
    }
    public void makeElement(Node node){
        Document doc;
        // A Document has no owner document (getOwnerDocument returns null for it), so it is used
        // directly. Any other node supplies the document that creates the new element.
        if(node instanceof Document){
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }
        Element element = doc.createElement("LocationInfo");
        URelaxer.setElementPropertyByLong(element,"CreateDateAndTime",createDateAndTime_);
        URelaxer.setElementPropertyByString(element,"UserId",userId_);
        URelaxer.setElementPropertyByString(element,"UserName",userName_);
        URelaxer.setElementPropertyByDouble(element,"Lattitude",lattitude_);
        URelaxer.setElementPropertyByDouble(element,"Longitude",longitude_);
        // The new element becomes the last child of node, so calling this twice on the same parent
        // yields two LocationInfo siblings.
        node.appendChild(element);
    }
    public void setup(File file) throws IOException,SAXException,ParserConfigurationException {
        // Converts the file to a URL and parses it through the URL overload.
        setup(file.toURL());
    }
    public void setup(String uri) throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(uri,0));
    }
    public void setup(URL url) throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(url,0));
    }
    public void setup(InputStream is) throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }
    public void setup(InputSource is) throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(is,0));
    }
    public void setup(Reader reader) throws IOException,SAXException,ParserConfigurationException {
        setup(UJAXP.getDocument(reader,0));
    }
    /**
     * Builds an empty document and lets makeElement attach this record as its root element.
     */
    public Document makeDocument() throws ParserConfigurationException{
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    public long getCreateDateAndTime(){
        return createDateAndTime_;
    }
    public void setCreateDateAndTime(long createDateAndTime){
        createDateAndTime_=createDateAndTime;
    }
    public Long getCreateDateAndTimeAsLong(){
        return new Long(createDateAndTime_);
    }
    /**
     * Unboxes at once, so a null argument throws NullPointerException and the stored time is left
     * unchanged. The boxed latitude and longitude setters behave the same way.
     */
    public void setCreateDateAndTime(Long createDateAndTime){
        createDateAndTime_=createDateAndTime.longValue();
    }
    public String getUserId(){
        return userId_;
    }
    public void setUserId(String userId){
        userId_=userId;
    }
    public String getUserName(){
        return userName_;
    }
    public void setUserName(String userName){
        userName_=userName;
    }
    public double getLattitude(){
        return lattitude_;
    }
    public void setLattitude(double lattitude){
        lattitude_=lattitude;
    }
    public Double getLattitudeAsDouble(){
        return new Double(lattitude_);
    }
    public void setLattitude(Double lattitude){
        lattitude_=lattitude.doubleValue();
    }
    public double getLongitude(){
        return longitude_;
    }
    public void setLongitude(double longitude){
        longitude_=longitude;
    }
    public Double getLongitudeAsDouble(){
        return new Double(longitude_);
    }
    public void setLongitude(Double longitude){
        longitude_=longitude.doubleValue();
    }
    public String makeTextDocument(){
        StringBuffer buffer=new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Appends the whole element as text, with no declaration or whitespace. Only UserId and
     * UserName go through escapeCharData, because they are free text. The long and double values
     * are written through getString unescaped. The Writer and PrintWriter overloads below emit the
     * same text and must be changed together with this one.
     */
    public void makeTextElement(StringBuffer buffer){
        buffer.append("<LocationInfo");
        buffer.append(">");
        {
            buffer.append("<CreateDateAndTime>");
            buffer.append(URelaxer.getString(getCreateDateAndTime()));
            buffer.append("</CreateDateAndTime>");
        }
        {
            buffer.append("<UserId>");
            buffer.append(URelaxer.escapeCharData(URelaxer.getString(getUserId())));
            buffer.append("</UserId>");
        }
        {
            buffer.append("<UserName>");
            buffer.append(URelaxer.escapeCharData(URelaxer.getString(getUserName())));
            buffer.append("</UserName>");
        }
        {
            buffer.append("<Lattitude>");
            buffer.append(URelaxer.getString(getLattitude()));
            buffer.append("</Lattitude>");
        }
        {
            buffer.append("<Longitude>");
            buffer.append(URelaxer.getString(getLongitude()));
            buffer.append("</Longitude>");
        }
        buffer.append("</LocationInfo>");
    }
    /**
     * Produces the same output as the StringBuffer version, written straight to out. Any
     * IOException from the writer propagates, and anything already written stays written.
     */
    public void makeTextElement(Writer out) throws IOException {
        out.write("<LocationInfo");
        out.write(">");
        {
            out.write("<CreateDateAndTime>");
            out.write(URelaxer.getString(getCreateDateAndTime()));
            out.write("</CreateDateAndTime>");
        }
        {
            out.write("<UserId>");
            out.write(URelaxer.escapeCharData(URelaxer.getString(getUserId())));
            out.write("</UserId>");
        }
        {
            out.write("<UserName>");
            out.write(URelaxer.escapeCharData(URelaxer.getString(getUserName())));
            out.write("</UserName>");
        }
        {
            out.write("<Lattitude>");
            out.write(URelaxer.getString(getLattitude()));
            out.write("</Lattitude>");
        }
        {
            out.write("<Longitude>");
            out.write(URelaxer.getString(getLongitude()));
            out.write("</Longitude>");
        }
        out.write("</LocationInfo>");
    }
    /**
     * Produces the same output again. PrintWriter methods do not throw IOException, so write
     * errors show only through the writer's checkError.
     */
    public void makeTextElement(PrintWriter out){
        out.print("<LocationInfo");
        out.print(">");
        {
            out.print("<CreateDateAndTime>");
            out.print(URelaxer.getString(getCreateDateAndTime()));
            out.print("</CreateDateAndTime>");
        }
        {
            out.print("<UserId>");
            out.print(URelaxer.escapeCharData(URelaxer.getString(getUserId())));
            out.print("</UserId>");
        }
        {
            out.print("<UserName>");
            out.print(URelaxer.escapeCharData(URelaxer.getString(getUserName())));
            out.print("</UserName>");
        }
        {
            out.print("<Lattitude>");
            out.print(URelaxer.getString(getLattitude()));
            out.print("</Lattitude>");
        }
        {
            out.print("<Longitude>");
            out.print(URelaxer.getString(getLongitude()));
            out.print("</Longitude>");
        }
        out.print("</LocationInfo>");
    }
    /**
     * A LocationInfo element carries no XML attributes, so all three makeTextAttribute overloads
     * write nothing.
     */
    public void makeTextAttribute(StringBuffer buffer){
    }
    public void makeTextAttribute(Writer out) throws IOException {
    }
    public void makeTextAttribute(PrintWriter out){
    }
    public String getCreateDateAndTimeAsString(){
        return URelaxer.getString(getCreateDateAndTime());
    }
    public String getUserIdAsString(){
        return URelaxer.getString(getUserId());
    }
    public String getUserNameAsString(){
        return URelaxer.getString(getUserName());
    }
    public String getLattitudeAsString(){
        return URelaxer.getString(getLattitude());
    }
    public String getLongitudeAsString(){
        return URelaxer.getString(getLongitude());
    }
    /**
     * Long.parseLong accepts only an optional sign and decimal digits. "42" stores 42, while "" or
     * "4.2" throws NumberFormatException before anything is stored.
     */
    public void setCreateDateAndTimeByString(String string){
        setCreateDateAndTime(Long.parseLong(string));
    }
    public void setUserIdByString(String string){
        setUserId(string);
    }
    public void setUserNameByString(String string){
        setUserName(string);
    }
    /**
     * Double.parseDouble trims surrounding whitespace, so " 35.5 " stores 35.5. null throws
     * NullPointerException, and other unparsable text throws NumberFormatException.
     */
    public void setLattitudeByString(String string){
        setLattitude(Double.parseDouble(string));
    }
    public void setLongitudeByString(String string){
        setLongitude(Double.parseDouble(string));
    }
    /**
     * Returns the XML text of this record. If building that text throws, it falls back to Object's
     * class-name-and-hash form.
     */
    public String toString(){
        try {
            return makeTextDocument();
        } catch(Exception e){
            return super.toString();
        }
    }
    /**
     * Performs a structural check only. The element must be named LocationInfo and have exactly
     * five element children named, in order, CreateDateAndTime, UserId, UserName, Lattitude and
     * Longitude. The text inside the children is not read.
     */
    public static boolean isMatch(Element element){
        if(!URelaxer.isTargetElement(element,"LocationInfo")){
            return false;
        }
        RStack rstack = new RStack(element);
        Element child;
        {
            child = rstack.popElement();
            // A null here means the children ran out before all five were seen, so the element is
            // too short.
            if(child==null){
                return false;
            }
            if(!URelaxer.isTargetElement(child,"CreateDateAndTime")){
                return false;
            }
        }
        {
            child = rstack.popElement();
            if(child==null){
                return false;
            }
            if(!URelaxer.isTargetElement(child,"UserId")){
                return false;
            }
        }
        {
            child = rstack.popElement();
            if(child==null){
                return false;
            }
            if(!URelaxer.isTargetElement(child,"UserName")){
                return false;
            }
        }
        {
            child = rstack.popElement();
            if(child==null){
                return false;
            }
            if(!URelaxer.isTargetElement(child,"Lattitude")){
                return false;
            }
        }
        {
            child = rstack.popElement();
            if(child==null){
                return false;
            }
            if(!URelaxer.isTargetElement(child,"Longitude")){
                return false;
            }
        }
        // Any element child left over after Longitude fails the match.
        if(!rstack.isEmptyElement()){
            return false;
        }
        return true;
    }
    /**
     * Only peeks, so the stack is unchanged whichever way the test goes. An empty stack gives
     * false.
     */
    public static boolean isMatch(RStack rstack){
        Element node = rstack.peekElement();
        if(node==null){
            return false;
        }
        return isMatch(node);
    }
    /**
     * Consumes the top element only on a successful match, which lets a parent's isMatch step
     * through its children one by one. On failure the stack is left untouched for the next
     * candidate test.
     */
    public static boolean isMatchHungry(RStack rstack){
        Element node = rstack.peekElement();
        if(node==null){
            return false;
        }
        if(isMatch(node)){
            rstack.popElement();
            return true;
        }
        return false;
    }
}
