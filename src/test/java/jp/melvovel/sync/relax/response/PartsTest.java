/*
 * Builds UserInfo, GroupInfo, LocationInfo and Data each from its own XML text and checks the
 * converted field values. Each part is then written to a DOM, read back, and its text compared
 * with the text of the part it came from.
 */
package jp.melvovel.sync.relax.response;

import static org.junit.Assert.*;

import java.io.StringReader;

import org.junit.Test;

/**
 * Each part read from and written to a document whose root is that element.
 */
public class PartsTest {

    @Test
    public void userInfoStandsAlone() throws Exception {
        // White space between the child elements is accepted on read, and the escaped Message text
        // must come back as the plain string.
        UserInfo user = new UserInfo( new StringReader( "<UserInfo> <Id>5</Id><Password>p</Password><MailAddr>m</MailAddr>"
            + "<HandleName>h</HandleName><Message>&lt;hi&gt;</Message><ImgPath>i</ImgPath><TerminalId>t</TerminalId> </UserInfo>"));
        assertEquals( 5, user.getId());
        assertEquals( "<hi>", user.getMessage());
        assertEquals( "t", user.getTerminalId());
        UserInfo read = new UserInfo( user.makeDocument());
        assertEquals( user.makeTextDocument(), read.makeTextDocument());
        assertTrue( UserInfo.isMatch( user.makeDocument().getDocumentElement()));
    }

    @Test
    public void groupInfoStandsAlone() throws Exception {
        GroupInfo group = new GroupInfo( new StringReader( "<GroupInfo><Id>8</Id><GroupName>A&amp;B</GroupName></GroupInfo>"));
        assertEquals( 8, group.getId());
        assertEquals( "A&B", group.getGroupName());
        // The written text has no XML declaration and no white space, and the ampersand is escaped
        // again as &amp;.
        assertEquals( "<GroupInfo><Id>8</Id><GroupName>A&amp;B</GroupName></GroupInfo>", group.makeTextDocument());
        assertEquals( group.makeTextDocument(), new GroupInfo( group.makeDocument()).makeTextDocument());
    }

    @Test
    public void locationInfoStandsAlone() throws Exception {
        LocationInfo location = new LocationInfo( new StringReader( "<LocationInfo><CreateDateAndTime>9000000000</CreateDateAndTime>"
            + "<UserId>u</UserId><UserName>n</UserName><Lattitude>1.25</Lattitude><Longitude>-2.5</Longitude></LocationInfo>"));
        // The value 9000000000 is above the int maximum of 2147483647, so this checks that it is
        // kept as a long.
        assertEquals( 9000000000L, location.getCreateDateAndTime());
        assertEquals( 1.25, location.getLattitude(), 0);
        assertEquals( -2.5, location.getLongitude(), 0);
        LocationInfo read = new LocationInfo( location.makeDocument());
        assertEquals( location.makeTextDocument(), read.makeTextDocument());
        assertEquals( -2.5, read.getLongitude(), 0);
    }

    @Test
    public void dataStandsAlone() throws Exception {
        // This Data has no UserInfo, which reads back as null, and empty elements such as
        // <UserId/> are accepted.
        Data data = new Data( new StringReader( "<Data><GroupInfo><Id>1</Id><GroupName>g</GroupName></GroupInfo>"
            + "<LocationInfo><CreateDateAndTime>1</CreateDateAndTime><UserId/><UserName/><Lattitude>0</Lattitude><Longitude>0</Longitude></LocationInfo></Data>"));
        assertNull( data.getUserInfo());
        assertEquals( 1, data.sizeGroupInfo());
        assertEquals( 1, data.sizeLocationInfo());
        Data read = new Data( data.makeDocument());
        assertEquals( data.makeTextDocument(), read.makeTextDocument());
        assertTrue( Data.isMatch( data.makeDocument().getDocumentElement()));
    }
}
