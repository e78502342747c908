/*
 * Reads the XML file named by the first argument into a DOM and checks that its root has the
 * ResponseXML shape. It then prints the code, the message, the handle name, every group and every
 * location. Last, it prints the response written out again as text.
 */
import java.io.File;

import jp.melvovel.sync.relax.common.UJAXP;
import jp.melvovel.sync.relax.response.Data;
import jp.melvovel.sync.relax.response.GroupInfo;
import jp.melvovel.sync.relax.response.LocationInfo;
import jp.melvovel.sync.relax.response.ResponseXML;

import org.w3c.dom.Document;

/**
 * Reads the ResponseXML file named on the command line, prints its parts and writes it back as text.
 */
public class ReadResponse {
    public static void main(String[] args) throws Exception {
        // The path becomes a file URL, which UJAXP parses through its string form. With no
        // argument, this line fails with an array index exception before anything is parsed.
        Document document = UJAXP.getDocument(new File(args[0]).toURI().toURL(), 0);
        // The shape check runs on the raw DOM before a ResponseXML is built, so a file with the
        // wrong root or children ends the run here with exit status 1.
        if(!ResponseXML.isMatch(document.getDocumentElement())){
            System.out.println(args[0] + ": does not match ResponseXML");
            System.exit(1);
        }
        ResponseXML response = new ResponseXML(document);
        Data data = response.getData();
        System.out.println("code: " + response.getCode());
        System.out.println("message: " + response.getMessage());
        System.out.println("user: " + response.getData_UserInfo_HandleName());
        GroupInfo[] groups = data.getGroupInfo();
        for(int i = 0;i < groups.length;i++){
            System.out.println("group " + groups[i].getId() + ": " + groups[i].getGroupName());
        }
        LocationInfo[] locations = data.getLocationInfo();
        for(int i = 0;i < locations.length;i++){
            System.out.println("location of " + locations[i].getUserName() + " at " + locations[i].getCreateDateAndTime()
                + ": " + locations[i].getLattitude() + ", " + locations[i].getLongitude());
        }
        // Prints text written from the parsed objects, not the file's own bytes.
        System.out.println(response.makeTextDocument());
    }
}
