/*
 * Holds one user's record and converts it to and from XML: an integer id plus six strings for
 * password, mail address, handle name, message, image path and terminal id. Every reading path
 * ends in init, which reads the seven child elements of a UserInfo element in a fixed order. Those
 * paths include file, URI, URL, stream, reader, input source, Document and Element. Writing goes
 * through makeElement for DOM trees or the makeTextElement overloads for text, both emitting the
 * children in that same order. The static isMatch methods check that an element has exactly this
 * shape before a caller commits to reading it.
 */
package jp.melvovel.sync.relax.response;

import jp.melvovel.sync.relax.common.RStack;
import jp.melvovel.sync.relax.common.UJAXP;
import jp.melvovel.sync.relax.common.URelaxer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Each of the seven fields is a plain int or String, so cloning and serialization carry only these
 * values.
 */
public class UserInfo
    implements java.io.Serializable, Cloneable
{
    // member
    private int       id_  ;
    private String    password_  ;
    private String    mailAddr_  ;
    private String    handleName_  ;
    private String    message_  ;
    private String    imgPath_  ;
    private String    terminalId_  ;

    // constructor/destructor

    public
    UserInfo()
    {
        // Strings start as empty strings rather than null, while id_ is not set here and keeps
        // Java's default of 0.
        password_  = "";
        mailAddr_  = "";
        handleName_  = "";
        message_  = "";
        imgPath_  = "";
        terminalId_  = "";
    }
    public
    UserInfo(
        UserInfo obj_)
    {
        // Copies all seven fields from obj_; a null obj_ throws NullPointerException as soon as
        // its fields are read.
        setup(obj_);
    }

    public
    UserInfo(
        RStack s_)
    {
        setup(s_);
    }

    public
    UserInfo(
        Document doc_)
    {
        // The root element is passed straight to init, so the root itself must be the UserInfo
        // element whose children hold the fields.
        setup(doc_.getDocumentElement());
    }

    public
    UserInfo(
        Element element_)
    {
        setup(element_);
    }

    /**
     * The XML-source constructors can throw I/O, SAX or parser-configuration errors; each
     * delegates to the matching setup overload and so reaches init.
     */
    public
    UserInfo(
        java.io.File file_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(file_);
    }

    public
    UserInfo(
        String uri_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(uri_);
    }

    public
    UserInfo(
        java.net.URL url_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(url_);
    }

    public
    UserInfo(
        java.io.InputStream is_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(is_);
    }

    public
    UserInfo(
        org.xml.sax.InputSource input_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(input_);
    }

    public
    UserInfo(
        java.io.Reader r_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(r_);
    }

    // operation

    public void
    setup(
        UserInfo obj_)
    {
        // Plain reference assignment is enough for the String fields because String is immutable,
        // so later setter calls on either object never affect the other.
        this.id_ = obj_.id_;
        this.password_ = obj_.password_;
        this.mailAddr_ = obj_.mailAddr_;
        this.handleName_ = obj_.handleName_;
        this.message_ = obj_.message_;
        this.imgPath_ = obj_.imgPath_;
        this.terminalId_ = obj_.terminalId_;
    }

    public void
    setup(
        Document doc_)
    {
        setup(doc_.getDocumentElement());
    }

    public void
    setup(
        Element element_)
    {
        // No name or shape check happens on this path; init reads whatever child elements it
        // finds, so callers that need validation should test isMatch first.
        init(element_);
    }

    public void
    setup(
        RStack s_)
    {
        // Takes the element through popElement on the caller's stack, so unlike the peek in
        // isMatch this call changes s_.
        init(s_.popElement());
    }

    private void
    init(
        Element element_)
    {
        RStack 	s_;
        // The seven pops below rely on order: they must stay in the sequence makeElement and
        // makeTextElement write the children, Id first and TerminalId last, or one field's text
        // would be loaded into another.
        s_ = new RStack(element_);
            this.id_ = URelaxer.getElementPropertyAsInt(s_.popElement());
            this.password_ = URelaxer.getElementPropertyAsString(s_.popElement());
            this.mailAddr_ = URelaxer.getElementPropertyAsString(s_.popElement());
            this.handleName_ = URelaxer.getElementPropertyAsString(s_.popElement());
            this.message_ = URelaxer.getElementPropertyAsString(s_.popElement());
            this.imgPath_ = URelaxer.getElementPropertyAsString(s_.popElement());
            this.terminalId_ = URelaxer.getElementPropertyAsString(s_.popElement());
    }

    public Object
    clone()
    {
        // Builds the copy through the copy constructor instead of Object.clone, so no
        // CloneNotSupportedException can arise and the result is a new UserInfo with equal field
        // values.
        return new UserInfo(this);
    }

    public void
    makeElement(
        Node node_)
    {
        Document doc_;
        // A Document has no owner document, since DOM returns null from getOwnerDocument for it,
        // so in that case the node itself must serve as the factory for the new element.
        if(node_ instanceof Document)
        {
            doc_ = (Document) node_;
        }
        else
        {
            doc_ = node_.getOwnerDocument();
        }
        // The element name and the child names written below are the ones isMatch and init expect;
        // renaming one side alone breaks the round trip.
        Element e_ = doc_.createElement("UserInfo");
{
            URelaxer.setElementPropertyByInt(e_, "Id", this.id_);
            URelaxer.setElementPropertyByString(e_, "Password", this.password_);
            URelaxer.setElementPropertyByString(e_, "MailAddr", this.mailAddr_);
            URelaxer.setElementPropertyByString(e_, "HandleName", this.handleName_);
            URelaxer.setElementPropertyByString(e_, "Message", this.message_);
            URelaxer.setElementPropertyByString(e_, "ImgPath", this.imgPath_);
            URelaxer.setElementPropertyByString(e_, "TerminalId", this.terminalId_);
}
        // The new element is appended after node_'s existing children; when node_ is a fresh
        // Document, as in makeDocument, it becomes the root element.
        node_.appendChild(e_);
    }

    public void
    setup(
        java.io.File file_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        // The file route joins the URL route and from there the same UJAXP.getDocument parsing.
        setup(file_.toURL());
    }

    public void
    setup(
        String uri_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        // Each text source is parsed into a Document by UJAXP.getDocument with the same second
        // argument, then read from its root element.
        setup(UJAXP.getDocument(uri_, 0));
    }

    public void
    setup(
        java.net.URL url_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(url_, 0));
    }
    public void
    setup(
        java.io.InputStream is_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(is_, 0));
    }

    public void
    setup(
        org.xml.sax.InputSource input_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(input_, 0));
    }

    public void
    setup(
        java.io.Reader r_)
    throws
        java.io.IOException,
        org.xml.sax.SAXException,
        javax.xml.parsers.ParserConfigurationException
    {
        setup(UJAXP.getDocument(r_, 0));
    }

    public Document
    makeDocument()
    throws
        javax.xml.parsers.ParserConfigurationException
    {
        // The result is a new Document whose only content is the UserInfo element built by
        // makeElement.
        Document doc_ = UJAXP.makeDocument();
        makeElement(doc_);
        return doc_;
    }

    public int
    getId()
    {
        return this.id_;
    }

    public void
    setId(
        int i_)
    {
        this.id_ = i_;
    }

    public Integer
    getIdAsInteger()
    {
        return new Integer(this.id_);
    }

    public void
    setId(
        Integer i_)
    {
        // Only the int value is stored, not the Integer object; a null argument throws
        // NullPointerException on unboxing.
        this.id_ = i_.intValue();
    }

    public String
    getPassword()
    {
        return this.password_;
    }

    public void
    setPassword(
        String s_)
    {
        this.password_ = s_;
    }

    public String
    getMailAddr()
    {
        return this.mailAddr_;
    }

    public void
    setMailAddr(
        String s_)
    {
        this.mailAddr_ = s_;
    }

    public String
    getHandleName()
    {
        return this.handleName_;
    }

    public void
    setHandleName(
        String s_)
    {
        this.handleName_ = s_;
    }

    public String
    getMessage()
    {
        return this.message_;
    }

    public void
    setMessage(
        String s_)
    {
        this.message_ = s_;
    }

    public String
    getImgPath()
    {
        return this.imgPath_;
    }

    public void
    setImgPath(
        String s_)
    {
        this.imgPath_ = s_;
    }

    public String
    getTerminalId()
    {
        return this.terminalId_;
    }

    public void
    setTerminalId(
        String s_)
    {
        this.terminalId_ = s_;
    }

    public String
    makeTextDocument()
    {
        // Collects makeTextElement's output into one string of the seven child elements in order,
        // with no XML declaration and no whitespace between tags.
        StringBuffer sb_ = new StringBuffer();
        makeTextElement(sb_);
        return new String(sb_);
    }

    public void
    makeTextElement(
        StringBuffer sb_)
    {

        // The start tag is written as "<UserInfo" followed by ">" with nothing in between, because
        // this element carries no attributes.
        sb_.append("<UserInfo");
        sb_.append(">");
        sb_.append("<Id>");
        // The int id is written without escaping, while every string field is passed through
        // URelaxer.escapeCharData before it is appended.
        sb_.append(URelaxer.getString(this.getId()));
        sb_.append("</Id>");
        sb_.append("<Password>");
        sb_.append(URelaxer.escapeCharData(URelaxer.getString(this.getPassword())));
        sb_.append("</Password>");
        sb_.append("<MailAddr>");
        sb_.append(URelaxer.escapeCharData(URelaxer.getString(this.getMailAddr())));
        sb_.append("</MailAddr>");
        sb_.append("<HandleName>");
        sb_.append(URelaxer.escapeCharData(URelaxer.getString(this.getHandleName())));
        sb_.append("</HandleName>");
        sb_.append("<Message>");
        sb_.append(URelaxer.escapeCharData(URelaxer.getString(this.getMessage())));
        sb_.append("</Message>");
        sb_.append("<ImgPath>");
        sb_.append(URelaxer.escapeCharData(URelaxer.getString(this.getImgPath())));
        sb_.append("</ImgPath>");
        sb_.append("<TerminalId>");
        sb_.append(URelaxer.escapeCharData(URelaxer.getString(this.getTerminalId())));
        sb_.append("</TerminalId>");
        sb_.append("</UserInfo>");
    }

    public void
    makeTextElement(
        java.io.Writer w_)
    throws
        java.io.IOException
    {
        // Writes the same markup as the StringBuffer overload directly to w_, so the three
        // makeTextElement overloads must be changed together to keep their output identical. An
        // IOException from w_ propagates after part of the markup has already been written.
        w_.write("<UserInfo");
        w_.write(">");
        w_.write("<Id>");
        w_.write(URelaxer.getString(this.getId()));
        w_.write("</Id>");
        w_.write("<Password>");
        w_.write(URelaxer.escapeCharData(URelaxer.getString(this.getPassword())));
        w_.write("</Password>");
        w_.write("<MailAddr>");
        w_.write(URelaxer.escapeCharData(URelaxer.getString(this.getMailAddr())));
        w_.write("</MailAddr>");
        w_.write("<HandleName>");
        w_.write(URelaxer.escapeCharData(URelaxer.getString(this.getHandleName())));
        w_.write("</HandleName>");
        w_.write("<Message>");
        w_.write(URelaxer.escapeCharData(URelaxer.getString(this.getMessage())));
        w_.write("</Message>");
        w_.write("<ImgPath>");
        w_.write(URelaxer.escapeCharData(URelaxer.getString(this.getImgPath())));
        w_.write("</ImgPath>");
        w_.write("<TerminalId>");
        w_.write(URelaxer.escapeCharData(URelaxer.getString(this.getTerminalId())));
        w_.write("</TerminalId>");
        w_.write("</UserInfo>");
    }

    public void
    makeTextElement(
        java.io.PrintWriter pw_)
    {
        // PrintWriter does not throw IOException, so this overload declares none; write errors are
        // only recorded in the writer and show up through its checkError method.
        pw_.print("<UserInfo");
        pw_.print(">");
        pw_.print("<Id>");
        pw_.print(URelaxer.getString(this.getId()));
        pw_.print("</Id>");
        pw_.print("<Password>");
        pw_.print(URelaxer.escapeCharData(URelaxer.getString(this.getPassword())));
        pw_.print("</Password>");
        pw_.print("<MailAddr>");
        pw_.print(URelaxer.escapeCharData(URelaxer.getString(this.getMailAddr())));
        pw_.print("</MailAddr>");
        pw_.print("<HandleName>");
        pw_.print(URelaxer.escapeCharData(URelaxer.getString(this.getHandleName())));
        pw_.print("</HandleName>");
        pw_.print("<Message>");
        pw_.print(URelaxer.escapeCharData(URelaxer.getString(this.getMessage())));
        pw_.print("</Message>");
        pw_.print("<ImgPath>");
        pw_.print(URelaxer.escapeCharData(URelaxer.getString(this.getImgPath())));
        pw_.print("</ImgPath>");
        pw_.print("<TerminalId>");
        pw_.print(URelaxer.escapeCharData(URelaxer.getString(this.getTerminalId())));
        pw_.print("</TerminalId>");
        pw_.print("</UserInfo>");
    }

    public void
    makeTextAttribute(
        StringBuffer sb_)
    {

    }

    public void
    makeTextAttribute(
        java.io.Writer w_)
    throws
        java.io.IOException
    {

    }

    public void
    makeTextAttribute(
        java.io.PrintWriter pw_)
    {

    }

    public String
    getIdAsString()
    {
        // Uses the same URelaxer.getString conversion as the text output, so the result matches
        // the content written inside the Id element.
        return URelaxer.getString(this.getId());
    }

    public String
    getPasswordAsString()
    {
        return URelaxer.getString(this.getPassword());
    }

    public String
    getMailAddrAsString()
    {
        return URelaxer.getString(this.getMailAddr());
    }

    public String
    getHandleNameAsString()
    {
        return URelaxer.getString(this.getHandleName());
    }

    public String
    getMessageAsString()
    {
        return URelaxer.getString(this.getMessage());
    }

    public String
    getImgPathAsString()
    {
        return URelaxer.getString(this.getImgPath());
    }

    public String
    getTerminalIdAsString()
    {
        return URelaxer.getString(this.getTerminalId());
    }

    public void
    setIdByString(
        String s_)
    {
        // Integer.parseInt throws NumberFormatException for text that is not a decimal int, such
        // as "12a" or the out-of-range "3000000000", and the id then stays unchanged because setId
        // is never reached.
        setId(Integer.parseInt(s_));
    }

    public void
    setPasswordByString(
        String s_)
    {
        setPassword(s_);
    }

    public void
    setMailAddrByString(
        String s_)
    {
        setMailAddr(s_);
    }

    public void
    setHandleNameByString(
        String s_)
    {
        setHandleName(s_);
    }

    public void
    setMessageByString(
        String s_)
    {
        setMessage(s_);
    }

    public void
    setImgPathByString(
        String s_)
    {
        setImgPath(s_);
    }

    public void
    setTerminalIdByString(
        String s_)
    {
        setTerminalId(s_);
    }

    public String
    toString()
    {
        // Any exception while building the text falls back to Object's class-name-and-hash form
        // instead of escaping from toString.
        try
        {
            return makeTextDocument();
        }
        catch(Exception e_)
        {
            return super.toString();
        }
    }

    public static boolean
    isMatch(
        Element element_)
    {
        // check ELEMENT name 
        if(
        ! URelaxer.isTargetElement(
            element_,
            "UserInfo"))
        {
            // The element is rejected on a wrong name before any of its children are examined.
            return false;
        }
        RStack s_;
        // Walks the children in the same fixed order init reads them, and each block fails on a
        // missing child or a wrong name. A UserInfo holding only Id through ImgPath fails at the
        // TerminalId block, and one with Password before Id fails at the first block.
        s_ = new RStack(
            element_);
        // <Id>
        {
            Element e_;
            e_ = s_.popElement();
            if(e_ == null)
            {
                return false;
            }
            if(
            ! URelaxer.isTargetElement(
                e_,
                "Id"))
            {
                return false;
            }
        }
        // <Password>
        {
            Element e_;
            e_ = s_.popElement();
            if(e_ == null)
            {
                return false;
            }
            if(
            ! URelaxer.isTargetElement(
                e_,
                "Password"))
            {
                return false;
            }
        }
        // <MailAddr>
        {
            Element e_;
            e_ = s_.popElement();
            if(e_ == null)
            {
                return false;
            }
            if(
            ! URelaxer.isTargetElement(
                e_,
                "MailAddr"))
            {
                return false;
            }
        }
        // <HandleName>
        {
            Element e_;
            e_ = s_.popElement();
            if(e_ == null)
            {
                return false;
            }
            if(
            ! URelaxer.isTargetElement(
                e_,
                "HandleName"))
            {
                return false;
            }
        }
        // <Message>
        {
            Element e_;
            e_ = s_.popElement();
            if(e_ == null)
            {
                return false;
            }
            if(
            ! URelaxer.isTargetElement(
                e_,
                "Message"))
            {
                return false;
            }
        }
        // <ImgPath>
        {
            Element e_;
            e_ = s_.popElement();
            if(e_ == null)
            {
                return false;
            }
            if(
            ! URelaxer.isTargetElement(
                e_,
                "ImgPath"))
            {
                return false;
            }
        }
        // <TerminalId>
        {
            Element e_;
            e_ = s_.popElement();
            if(e_ == null)
            {
                return false;
            }
            if(
            ! URelaxer.isTargetElement(
                e_,
                "TerminalId"))
            {
                return false;
            }
        }
        // An element still left after TerminalId also fails the match, so a match needs exactly
        // these seven children and nothing more.
        if(
        ! s_.isEmptyElement())
        {
            return false;
        }
        return true;
    }

    public static boolean
    isMatch(
        RStack s_)
    {
        Element e_;
        // Peeks without removing, so the caller's stack is left as it was whether or not the
        // element matches; an empty stack gives false.
        e_ = s_.peekElement();
        if(e_ == null)
        {
            return false;
        }
        return isMatch(e_);
    }

    public static boolean
    isMatchHungry(
        RStack s_)
    {
        Element e_;
        e_ = s_.peekElement();
        if(e_ == null)
        {
            return false;
        }
        // Consumes the element only on a match, so after true the stack has moved past this
        // UserInfo and after false it is untouched.
        if(isMatch(e_))
        {
            s_.popElement();
            return true;
        }
        else
        {
            return false;
        }
    }
}
