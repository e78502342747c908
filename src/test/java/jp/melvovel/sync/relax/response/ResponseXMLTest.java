/*
 * Reads the shipped sample through every ResponseXML constructor and checks the escaped text and
 * DOM that a built response writes. It also covers the isMatch shape rules, deep cloning, the
 * flattened UserInfo accessors, text-to-number setters and list editing on Data. Shared helpers
 * build fixtures and turn lists into strings.
 */
package jp.melvovel.sync.relax.response;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;

import jp.melvovel.sync.relax.common.RStack;

import org.junit.Test;
import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The jobs of the ResponseXML document, run on the sample that ships in example/.
 */
public class ResponseXMLTest {

    /**
     * The path is relative, so the tests must run with the project root as the working directory.
     */
    static final File SAMPLE = new File( "example/response.xml");

    /**
     * A plain JAXP builder is used here, not UJAXP, so the shape tests depend only on the DOM.
     */
    static Document parse( String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( new InputSource( new StringReader( xml)));
    }

    /**
     * Index 1 picks the second group and the second location, so both lists must keep document
     * order.
     */
    static void assertSample( ResponseXML response) {
        assertEquals( "200", response.getCode());
        assertEquals( "OK", response.getMessage());
        assertEquals( 42, response.getData_UserInfo_Id());
        assertEquals( "Taro & Co.", response.getData_UserInfo_HandleName());
        assertEquals( "T-0001", response.getData_UserInfo_TerminalId());
        Data data = response.getData();
        assertEquals( 2, data.sizeGroupInfo());
        assertEquals( 2, data.getGroupInfo( 1).getId());
        assertEquals( "Friends", data.getGroupInfo( 1).getGroupName());
        assertEquals( 2, data.sizeLocationInfo());
        LocationInfo location = data.getLocationInfo( 1);
        // This value is above the int range, so reading it through an int would fail here.
        assertEquals( 1786000600000L, location.getCreateDateAndTime());
        assertEquals( "hanako", location.getUserId());
        assertEquals( 34.702485, location.getLattitude(), 0);
        assertEquals( 135.495951, location.getLongitude(), 0);
    }

    /**
     * Each string holds <, > or &, so writing must escape it and reading must restore it.
     */
    static ResponseXML build() {
        ResponseXML response = new ResponseXML();
        response.setCode( "500");
        response.setMessage( "a < b && c > d");
        response.setData_UserInfo_Id( 7);
        response.setData_UserInfo_HandleName( "<Jiro>");
        GroupInfo group = new GroupInfo();
        group.setId( 3);
        group.setGroupName( "R&D");
        response.getData().addGroupInfo( group);
        LocationInfo location = new LocationInfo();
        location.setCreateDateAndTime( 1786000000001L);
        location.setUserName( "x>y");
        location.setLattitude( -12.5);
        location.setLongitude( 0.1);
        response.getData().addLocationInfo( location);
        return response;
    }

    @Test
    public void readsFromEverySource() throws Exception {
        // Each constructor must give the same model: File, URI string, URL, byte stream,
        // InputSource, Reader, Document and root Element.
        assertSample( new ResponseXML( SAMPLE));
        assertSample( new ResponseXML( SAMPLE.toURI().toString()));
        assertSample( new ResponseXML( SAMPLE.toURI().toURL()));
        assertSample( new ResponseXML( new FileInputStream( SAMPLE)));
        assertSample( new ResponseXML( new InputSource( new FileReader( SAMPLE))));
        assertSample( new ResponseXML( new FileReader( SAMPLE)));
        // The Document and Element constructors are checked on a DOM made outside UJAXP.
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( SAMPLE);
        assertSample( new ResponseXML( document));
        assertSample( new ResponseXML( document.getDocumentElement()));
    }

    @Test
    public void writesDomThatReadsBack() throws Exception {
        ResponseXML response = build();
        Document document = response.makeDocument();
        // A written DOM must pass the same isMatch test that is used on input.
        assertEquals( "ResponseXML", document.getDocumentElement().getTagName());
        assertTrue( ResponseXML.isMatch( document.getDocumentElement()));
        ResponseXML read = new ResponseXML( document);
        assertEquals( "a < b && c > d", read.getMessage());
        assertEquals( "<Jiro>", read.getData_UserInfo_HandleName());
        assertEquals( "R&D", read.getData().getGroupInfo( 0).getGroupName());
        assertEquals( 1786000000001L, read.getData().getLocationInfo( 0).getCreateDateAndTime());
        assertEquals( -12.5, read.getData().getLocationInfo( 0).getLattitude(), 0);
        // Comparing the text forms checks every field at once after the DOM round trip.
        assertEquals( response.makeTextDocument(), read.makeTextDocument());
    }

    @Test
    public void writesEscapedTextThatParsesBack() throws Exception {
        ResponseXML response = build();
        String text = response.makeTextDocument();
        // Worked example: "a < b && c > d" is written as a &lt; b &amp;&amp; c &gt; d, and the
        // elements follow each other with no white space.
        assertTrue( text.startsWith( "<ResponseXML><Code>500</Code><Message>a &lt; b &amp;&amp; c &gt; d</Message><Data><UserInfo><Id>7</Id>"));
        assertTrue( text.indexOf( "<GroupName>R&amp;D</GroupName>") > 0);
        assertEquals( text, response.toString());
        StringWriter writer = new StringWriter();
        response.makeTextElement( writer);
        assertEquals( text, writer.toString());
        StringWriter printed = new StringWriter();
        PrintWriter out = new PrintWriter( printed);
        // The same text must come out through a PrintWriter as through a plain Writer.
        response.makeTextElement( out);
        out.flush();
        assertEquals( text, printed.toString());
        // Parsing the escaped text gives back the original strings, and writing again gives
        // identical text.
        ResponseXML read = new ResponseXML( new StringReader( text));
        assertEquals( "a < b && c > d", read.getMessage());
        assertEquals( "x>y", read.getData().getLocationInfo( 0).getUserName());
        assertEquals( 0.1, read.getData().getLocationInfo( 0).getLongitude(), 0);
        assertEquals( text, read.makeTextDocument());
    }

    /**
     * Puts the fragment after valid Code and Message elements, so each call tests only what
     * follows them; an empty fragment leaves Data out.
     */
    static boolean matches( String data) throws Exception {
        return ResponseXML.isMatch( parse( "<ResponseXML><Code>0</Code><Message/>" + data + "</ResponseXML>").getDocumentElement());
    }

    @Test
    public void checksShape() throws Exception {
        Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse( SAMPLE);
        assertTrue( ResponseXML.isMatch( document.getDocumentElement()));
        String group = "<GroupInfo><Id>1</Id><GroupName>g</GroupName></GroupInfo>";
        String user = "<UserInfo><Id>1</Id><Password/><MailAddr/><HandleName/><Message/><ImgPath/><TerminalId/></UserInfo>";
        assertTrue( matches( "<Data/>"));
        assertTrue( matches( "<Data>" + group + group + "</Data>"));
        assertTrue( matches( "<Data>" + user + "</Data>"));
        // Rejected: a wrong root name, a missing Data, a UserInfo without TerminalId, a GroupInfo
        // before a UserInfo, two Data elements, an unknown child, and Message before Code.
        assertFalse( ResponseXML.isMatch( parse( "<Response><Code>0</Code><Message/><Data/></Response>").getDocumentElement()));
        assertFalse( matches( ""));
        assertFalse( matches( "<Data>" + user.replaceAll( "<TerminalId/>", "") + "</Data>"));
        assertFalse( matches( "<Data>" + group + user + "</Data>"));
        assertFalse( matches( "<Data/><Data/>"));
        assertFalse( matches( "<Data><Extra/></Data>"));
        assertFalse( ResponseXML.isMatch( parse( "<ResponseXML><Message/><Code>0</Code><Data/></ResponseXML>").getDocumentElement()));

        // A successful match pops the ResponseXML element from the stack. The failed try on Other
        // leaves that element in place, as the pop shows.
        RStack stack = new RStack( parse( "<Wrap><ResponseXML><Code>0</Code><Message/><Data/></ResponseXML><Other/></Wrap>").getDocumentElement());
        assertTrue( ResponseXML.isMatchHungry( stack));
        assertFalse( ResponseXML.isMatchHungry( stack));
        assertEquals( "Other", stack.popElement().getTagName());
    }

    @Test
    public void copiesDeeply() throws Exception {
        // Changing the copy's code, handle name, group, location and group list must leave the
        // original's text as it was, so none of these is shared.
        ResponseXML original = new ResponseXML( SAMPLE);
        String before = original.makeTextDocument();
        ResponseXML copy = ( ResponseXML)original.clone();
        assertEquals( before, copy.makeTextDocument());
        copy.setCode( "404");
        copy.setData_UserInfo_HandleName( "Other");
        copy.getData().getGroupInfo( 0).setGroupName( "Changed");
        copy.getData().getLocationInfo( 0).setLattitude( 0);
        copy.getData().addGroupInfo( new GroupInfo());
        assertEquals( before, original.makeTextDocument());
    }

    /**
     * Trace: with no UserInfo, the int getter gives -1 and the defaulted getter gives 9. Once the
     * setter has created a UserInfo, Id is 0, so the defaulted getter gives 0 and the Integer
     * getter gives 0, not null.
     */
    @Test
    public void flattenedAccessorsReachUserInfo() {
        ResponseXML response = new ResponseXML();
        assertEquals( -1, response.getData_UserInfo_Id());
        assertEquals( 9, response.getData_UserInfo_Id( 9));
        assertNull( response.getData_UserInfo_IdAsInteger());
        assertNull( response.getData_UserInfo_MailAddr());
        response.setData( new Data());
        assertEquals( -1, response.getData_UserInfo_Id());
        assertEquals( 9, response.getData_UserInfo_Id( 9));
        assertNull( response.getData().getUserInfo_Password());
        // With Data set to null, the flattened setter creates the missing Data and UserInfo.
        response.setData( null);
        response.setData_UserInfo_MailAddr( "m@example.com");
        assertEquals( "m@example.com", response.getData().getUserInfo().getMailAddr());
        assertEquals( 0, response.getData_UserInfo_Id( 9));
        assertEquals( Integer.valueOf( 0), response.getData_UserInfo_IdAsInteger());
    }

    @Test
    public void convertsText() {
        UserInfo user = new UserInfo();
        user.setIdByString( "12");
        assertEquals( 12, user.getId());
        assertEquals( "12", user.getIdAsString());
        LocationInfo location = new LocationInfo();
        location.setCreateDateAndTimeByString( "1786000000000");
        location.setLattitudeByString( "35.5");
        assertEquals( 1786000000000L, location.getCreateDateAndTime());
        assertEquals( "35.5", location.getLattitudeAsString());
        // Text that is not a number throws NumberFormatException, which counts as a pass here.
        try {
            new GroupInfo().setIdByString( "abc");
            fail();
        } catch ( NumberFormatException e) {
        }
        try {
            location.setLongitudeByString( "east");
            fail();
        } catch ( NumberFormatException e) {
        }
    }

    static GroupInfo group( int id) {
        GroupInfo group = new GroupInfo();
        group.setId( id);
        return group;
    }

    /**
     * Joins the group ids in list order, so "0123" means ids 0, 1, 2, 3.
     */
    static String ids( Data data) {
        StringBuffer buffer = new StringBuffer();
        GroupInfo[] groups = data.getGroupInfo();
        for ( int i = 0 ; i < groups.length ; i ++ ) {
            buffer.append( groups[ i].getId());
        }
        return new String( buffer);
    }

    @Test
    public void editsLists() {
        Data data = new Data();
        GroupInfo two = group( 2);
        data.addGroupInfo( group( 1));
        data.addGroupInfo( new GroupInfo[] { two, group( 3)});
        data.addGroupInfo( 0, group( 0));
        // Trace: adding 1 gives [1], the array adds 2 and 3, and inserting at index 0 gives
        // [0,1,2,3].
        assertEquals( "0123", ids( data));
        data.setGroupInfo( 3, group( 4));
        // Index 3 becomes 4, the int literal picks the index overload and drops 0, and removing by
        // reference drops two, which leaves [1,4].
        data.removeGroupInfo( 0);
        data.removeGroupInfo( two);
        assertEquals( "14", ids( data));
        assertEquals( 2, data.sizeGroupInfo());
        // The single-object and array setters replace the whole list.
        data.setGroupInfo( group( 5));
        assertEquals( "5", ids( data));
        data.setGroupInfo( new GroupInfo[] { group( 6), group( 7)});
        assertEquals( "67", ids( data));
        data.clearGroupInfo();
        assertEquals( 0, data.getGroupInfo().length);

        LocationInfo first = new LocationInfo();
        LocationInfo second = new LocationInfo();
        data.setLocationInfo( new LocationInfo[] { first});
        // Trace: [first] becomes [second, first], and setting index 1 gives [second, second].
        // Removing first, which is no longer there, leaves the size at 2.
        data.addLocationInfo( 0, second);
        assertSame( second, data.getLocationInfo()[ 0]);
        data.setLocationInfo( 1, second);
        data.removeLocationInfo( first);
        assertEquals( 2, data.sizeLocationInfo());
        data.removeLocationInfo( 0);
        data.removeLocationInfo( second);
        assertEquals( 0, data.sizeLocationInfo());
        data.addLocationInfo( new LocationInfo[] { first, second});
        data.setLocationInfo( first);
        assertSame( first, data.getLocationInfo( 0));
        data.clearLocationInfo();
        assertEquals( 0, data.getLocationInfo().length);
    }

    @Test
    public void loadsNoExternalDtdOrEntity() throws Exception {
        // The DOCTYPE names a DTD that is never fetched, and parsing still succeeds.
        ResponseXML named = new ResponseXML( new StringReader(
            "<!DOCTYPE ResponseXML SYSTEM \"response.dtd\"><ResponseXML><Code>200</Code><Message>OK</Message><Data/></ResponseXML>"));
        assertEquals( "200", named.getCode());
        ResponseXML entity = new ResponseXML( new StringReader(
            "<!DOCTYPE ResponseXML [<!ENTITY sample SYSTEM \"" + SAMPLE.toURI() + "\">]>"
            + "<ResponseXML><Code>200</Code><Message>&sample;</Message><Data/></ResponseXML>"));
        // The external entity is not expanded, so Message reads as empty.
        assertEquals( "", entity.getMessage());
    }

    @Test( expected = SAXException.class)
    public void refusesMalformedXml() throws Exception {
        // The end tag does not match the open Code element, so the parser throws SAXException.
        new ResponseXML( new StringReader( "<ResponseXML><Code>0</ResponseXML>"));
    }

    @Test( expected = IOException.class)
    public void reportsMissingFile() throws Exception {
        // A missing file reaches the caller as an IOException.
        new ResponseXML( new File( "example/missing.xml"));
    }
}
