/*
 * Models a response: a Code string, a Message string and a nested Data child, read from and
 * written to XML. Every parse path ends in init, which reads Code and Message in order and then
 * hands the same RStack to the Data constructor so that Data reads what follows. Writing goes
 * through makeElement or the makeTextElement overloads, which emit Code and Message and then let
 * data_ add its own part. The getData_UserInfo_* and setData_UserInfo_* methods reach into data_:
 * getters return null, -1 or a caller's value when it is absent, and setters create an empty Data
 * on first use.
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

public class ResponseXML implements Serializable,Cloneable {
    private String code_;
    private String message_;
    /**
     * data_ is null after the no-argument constructor until setData or a setData_UserInfo_* setter
     * runs. The writers below call data_ directly, so it must be set before makeElement,
     * makeTextElement or makeDocument.
     */
    private Data data_;
    /**
     * Code and Message start empty. data_ is left null.
     */
    public ResponseXML(){
        code_ = "";
        message_ = "";
    }
    public ResponseXML(ResponseXML src){
        setup(src);
    }
    public ResponseXML(RStack rstack){
        setup(rstack);
    }
    public ResponseXML(Document doc){
        setup(doc.getDocumentElement());
    }
    public ResponseXML(Element element){
        setup(element);
    }
    public ResponseXML(File file) throws IOException,SAXException,ParserConfigurationException{
        setup(file);
    }
    public ResponseXML(String uri) throws IOException,SAXException,ParserConfigurationException{
        setup(uri);
    }
    public ResponseXML(URL url) throws IOException,SAXException,ParserConfigurationException{
        setup(url);
    }
    public ResponseXML(InputStream is) throws IOException,SAXException,ParserConfigurationException{
        setup(is);
    }
    public ResponseXML(InputSource is) throws IOException,SAXException,ParserConfigurationException{
        setup(is);
    }
    public ResponseXML(Reader reader) throws IOException,SAXException,ParserConfigurationException{
        setup(reader);
    }
    /**
     * Copies the strings and clones the Data through its clone method instead of sharing the
     * reference. When src has no Data, this object's current data_ is kept as it is; on a new
     * instance that means it stays null.
     */
    public void setup(ResponseXML src){
        code_ = src.code_;
        message_ = src.message_;
        if(src.data_!=null){
            setData((Data)src.getData().clone());
        }
    }
    public void setup(Document doc){
        setup(doc.getDocumentElement());
    }
    public void setup(Element element){
        init(element);
    }
    /**
     * Pops the next element off the caller's stack and reads it as a ResponseXML without checking
     * its name.
     */
    public void setup(RStack rstack){
        init(rstack.popElement());
    }
    /**
     * Code and Message come from the first two children by position. The remaining children stay
     * on this local RStack, where new Data(rstack) reads them, so the order here must match
     * makeElement. setData always replaces any previous data_.
     */
    private void init(Element element){
        RStack rstack = new RStack(element);
        code_ = URelaxer.getElementPropertyAsString(rstack.popElement());
        message_ = URelaxer.getElementPropertyAsString(rstack.popElement());
        setData(new Data(rstack));
    }
    public Object clone(){
        return new ResponseXML(this);
    }
    public void makeElement(Node node){
        Document doc;
        if(node instanceof Document){
            doc = (Document)node;
        } else {
            doc = node.getOwnerDocument();
        }
        Element element = doc.createElement("ResponseXML");
        URelaxer.setElementPropertyByString(element,"Code",code_);
        URelaxer.setElementPropertyByString(element,"Message",message_);
        // Data adds its own element under this ResponseXML element after Code and Message, which
        // is the order init and isMatch expect.
        data_.makeElement(element);
        node.appendChild(element);
    }
    /**
     * Converts the file to a URL and parses it through the URL overload.
     */
    public void setup(File file) throws IOException,SAXException,ParserConfigurationException {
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
     * Builds an empty document and lets makeElement attach this response as its root element.
     */
    public Document makeDocument() throws ParserConfigurationException{
        Document doc = UJAXP.makeDocument();
        makeElement(doc);
        return doc;
    }
    public String getCode(){
        return code_;
    }
    public void setCode(String code){
        code_=code;
    }
    public String getMessage(){
        return message_;
    }
    public void setMessage(String message){
        message_=message;
    }
    public Data getData(){
        return data_;
    }
    /**
     * Stores the reference as given, without copying, so later changes made through data are seen
     * here.
     */
    public void setData(Data data){
        data_=data;
    }
    public String makeTextDocument(){
        StringBuffer buffer=new StringBuffer();
        makeTextElement(buffer);
        return new String(buffer);
    }
    /**
     * Writes Code and Message escaped, then lets data_ append its own markup before the closing
     * tag. The Writer and PrintWriter overloads below repeat this sequence and must stay in step
     * with it.
     */
    public void makeTextElement(StringBuffer buffer){
        buffer.append("<ResponseXML");
        buffer.append(">");
        {
            buffer.append("<Code>");
            buffer.append(URelaxer.escapeCharData(URelaxer.getString(getCode())));
            buffer.append("</Code>");
        }
        {
            buffer.append("<Message>");
            buffer.append(URelaxer.escapeCharData(URelaxer.getString(getMessage())));
            buffer.append("</Message>");
        }
        data_.makeTextElement(buffer);
        buffer.append("</ResponseXML>");
    }
    public void makeTextElement(Writer out) throws IOException {
        out.write("<ResponseXML");
        out.write(">");
        {
            out.write("<Code>");
            out.write(URelaxer.escapeCharData(URelaxer.getString(getCode())));
            out.write("</Code>");
        }
        {
            out.write("<Message>");
            out.write(URelaxer.escapeCharData(URelaxer.getString(getMessage())));
            out.write("</Message>");
        }
        data_.makeTextElement(out);
        out.write("</ResponseXML>");
    }
    public void makeTextElement(PrintWriter out){
        out.print("<ResponseXML");
        out.print(">");
        {
            out.print("<Code>");
            out.print(URelaxer.escapeCharData(URelaxer.getString(getCode())));
            out.print("</Code>");
        }
        {
            out.print("<Message>");
            out.print(URelaxer.escapeCharData(URelaxer.getString(getMessage())));
            out.print("</Message>");
        }
        data_.makeTextElement(out);
        out.print("</ResponseXML>");
    }
    public void makeTextAttribute(StringBuffer buffer){
    }
    public void makeTextAttribute(Writer out) throws IOException {
    }
    public void makeTextAttribute(PrintWriter out){
    }
    public String getCodeAsString(){
        return URelaxer.getString(getCode());
    }
    public String getMessageAsString(){
        return URelaxer.getString(getMessage());
    }
    public void setCodeByString(String string){
        setCode(string);
    }
    public void setMessageByString(String string){
        setMessage(string);
    }
    /**
     * Returns the XML text. If building it throws for any reason, it falls back to Object's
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
     * Returns -1 when there is no Data, which a caller cannot tell apart from a stored -1. The
     * overload below lets the caller choose the value for that case.
     */
    public int getData_UserInfo_Id(){
        if(data_==null){
            return -1;
        }
        return data_.getUserInfo_Id();
    }
    /**
     * nullvalue is returned when data_ is null and is also passed on to Data's own getter. For
     * example, getData_UserInfo_Id(0) returns 0 for a response without Data.
     */
    public int getData_UserInfo_Id(int nullvalue){
        if(data_==null){
            return nullvalue;
        }
        return data_.getUserInfo_Id(nullvalue);
    }
    public Integer getData_UserInfo_IdAsInteger(){
        if(data_==null){
            return null;
        }
        return data_.getUserInfo_IdAsInteger();
    }
    /**
     * Creates an empty Data on first use, so setting a field on a response without Data gives it
     * one. Every setData_UserInfo_* setter below does the same.
     */
    public void setData_UserInfo_Id(int value){
        if(data_==null){
            data_ = new Data();
        }
        data_.setUserInfo_Id(value);
    }
    /**
     * Like each String getter in this group, returns null when there is no Data instead of
     * creating one.
     */
    public String getData_UserInfo_Password(){
        if(data_==null){
            return null;
        }
        return data_.getUserInfo_Password();
    }
    public void setData_UserInfo_Password(String value){
        if(data_==null){
            data_ = new Data();
        }
        data_.setUserInfo_Password(value);
    }
    public String getData_UserInfo_MailAddr(){
        if(data_==null){
            return null;
        }
        return data_.getUserInfo_MailAddr();
    }
    public void setData_UserInfo_MailAddr(String value){
        if(data_==null){
            data_ = new Data();
        }
        data_.setUserInfo_MailAddr(value);
    }
    public String getData_UserInfo_HandleName(){
        if(data_==null){
            return null;
        }
        return data_.getUserInfo_HandleName();
    }
    public void setData_UserInfo_HandleName(String value){
        if(data_==null){
            data_ = new Data();
        }
        data_.setUserInfo_HandleName(value);
    }
    public String getData_UserInfo_Message(){
        if(data_==null){
            return null;
        }
        return data_.getUserInfo_Message();
    }
    public void setData_UserInfo_Message(String value){
        if(data_==null){
            data_ = new Data();
        }
        data_.setUserInfo_Message(value);
    }
    public String getData_UserInfo_ImgPath(){
        if(data_==null){
            return null;
        }
        return data_.getUserInfo_ImgPath();
    }
    public void setData_UserInfo_ImgPath(String value){
        if(data_==null){
            data_ = new Data();
        }
        data_.setUserInfo_ImgPath(value);
    }
    public String getData_UserInfo_TerminalId(){
        if(data_==null){
            return null;
        }
        return data_.getUserInfo_TerminalId();
    }
    public void setData_UserInfo_TerminalId(String value){
        if(data_==null){
            data_ = new Data();
        }
        data_.setUserInfo_TerminalId(value);
    }
    /**
     * Requires a ResponseXML element whose children are Code, then Message, then content that
     * Data.isMatchHungry accepts, with nothing after it. Child text is not read.
     */
    public static boolean isMatch(Element element){
        if(!URelaxer.isTargetElement(element,"ResponseXML")){
            return false;
        }
        RStack rstack = new RStack(element);
        Element child;
        {
            child = rstack.popElement();
            if(child==null){
                return false;
            }
            if(!URelaxer.isTargetElement(child,"Code")){
                return false;
            }
        }
        {
            child = rstack.popElement();
            if(child==null){
                return false;
            }
            if(!URelaxer.isTargetElement(child,"Message")){
                return false;
            }
        }
        // The hungry form pops Data's element only on success, so the emptiness check below sees
        // just what follows it.
        if(!Data.isMatchHungry(rstack)){
            return false;
        }
        if(!rstack.isEmptyElement()){
            return false;
        }
        return true;
    }
    /**
     * Only peeks, leaving the stack unchanged. An empty stack gives false.
     */
    public static boolean isMatch(RStack rstack){
        Element node = rstack.peekElement();
        if(node==null){
            return false;
        }
        return isMatch(node);
    }
    /**
     * Consumes the top element only when it matches, so an enclosing matcher can move on to the
     * next sibling. On failure the stack stays as it was.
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
