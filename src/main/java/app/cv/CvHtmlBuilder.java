/*
 * Turns one CV record, given as a map of strings, into a complete two-column HTML page. The
 * constructor copies the contact fields and four JSON array strings out of the map and sets fixed
 * section titles. buildHtml then builds markup fragments into public fields in a fixed order and
 * joins them behind the head produced by htmlHeader, whose opening tags the later fragments close.
 * Every value from the map or the JSON that is placed in the page first passes through htmlText,
 * while titles and labels are inserted as they are. The parsing and per-item fields are shared
 * instance state that each buildHtml call overwrites.
 */
package app.cv;

import android.content.Context;
import android.text.TextUtils;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * buildHtml reads its inputs from the public fields at call time, so any field changed between
 * construction and the call flows straight into the page.
 */
public class CvHtmlBuilder {

	/**
	 * Holds the page returned by the latest buildHtml call; it stays null until the first call.
	 */
	public String html;
	/**
	 * Reused by all four parsing steps in buildHtml, so after a call it holds whichever array was
	 * parsed last.
	 */
	JSONArray parsedArray;

  /**
   * Recreated in buildHtml just before the skill loop, so a second call does not repeat the rows
   * of an earlier page.
   */
  StringBuilder skillsBuilder;
    StringBuilder experienceBuilder;
    StringBuilder educationBuilder;
    StringBuilder referencesBuilder;

   // section header markup
    public String skillsHeader;
    public String experienceHeader;
    public String educationHeader;
    public String referencesHeader;

    /**
     * Markup for the photo, contact, follow and skills blocks, ending by closing the left column
     * and opening the right one.
     */
    public String leftColumn;
    public String imageHtml;
    public String fullName;
    public String phoneOne;
    public String phoneTwo;
    public String phoneSection;
    public String addressOne;
    public String email;
    public String webOne;
    public String facebook;
    public String linkedIn;
    public String twitter;
    public String contactSection;
    public String webSection;
    public String followSection;
    public String nameHeader;

    /**
     * Raw JSON array text for the list sections, parsed only inside buildHtml; invalid skill,
     * education or experience text leaves that section with its header and no entries.
     */
    public String skillData;
    public String educationData;
    public String experienceData;
    public String referenceData;
    public String cvId;
    public String imagePath;

    // remote image URL for this CV
    public String imageUrl;



    public String profession;

    // section titles and labels
    public String contactTitle;
    /**
     * These labels are inserted without encoding, so any replacement text must already be valid
     * HTML.
     */
    public String addressLabel,phoneLabel,webLabel;
    public String followTitle; // facebook, twitter , linked in values
    public String facebookLabel, linkedinLabel, twitterLabel;

    public String skillsTitle;
    /**
     * Scratch fields for the current skill; each loop pass overwrites them, so after buildHtml
     * they hold the last skill parsed.
     */
    public String skillRow;
    public String skillName, progressValue;

    public String educationSection;
    public String educationTitle;
    public String educationEntry;
    /**
     * Shared by the education and experience loops; the experience loop runs second and overwrites
     * startDate and endDate.
     */
    public String startDate, endDate,institute, degreeTitle, description ;


    public String experienceSection;
    public String experienceTitle;
    public String experienceEntry;
    public String orgName, jobTitle, jobDescription;

    public String referencesSection;
    public String referencesTitle;
    public String refName,refDesig,refEmail,refPhone;
    /**
     * Filled only when the reference array has at least two entries; with one entry they keep
     * values from any earlier call, which the single-column markup does not use.
     */
    public String secondRefName,secondRefDesig,secondRefEmail,secondRefPhone;
    /**
     * Reference block markup, reset to empty inside the reference parse once the array text has
     * been read.
     */
    public String referenceEntries;

    Context context;





    /**
     * Values are copied by exact key, including mixed-case keys such as CV_ID and Facebook. A
     * missing key leaves the field null, and a non-String value makes the cast throw
     * ClassCastException here rather than in buildHtml. The titles are fixed before the data is
     * read, so buildHtml can run right after construction.
     */
    public CvHtmlBuilder(Map cv_data,Context context) {

        this.context=context;

        // initialize Strings
        contactTitle="CONTACT ME";
        addressLabel="Address";
        phoneLabel="Phone";
        webLabel = "Web";

        followTitle="FOLLOW ME";
        facebookLabel="Facebook";
        linkedinLabel="Linkedin";
        twitterLabel="Twitter";

        skillsTitle="PRO SKILLS";
        experienceTitle="EXPERIENCE";
        educationTitle="EDUCATION";
        referencesTitle="REFERENCES";


        this.fullName = (String) cv_data.get("name");
        this.profession = (String) cv_data.get("profession");
        this.imagePath = (String) cv_data.get("imagepath");
        this.cvId = (String) cv_data.get("CV_ID");
        this.phoneOne = (String) cv_data.get("phoneOne");
        this.phoneTwo = (String) cv_data.get("phoneTwo");
        this.addressOne = (String) cv_data.get("addressOne");
        this.email = (String) cv_data.get("email");
        this.webOne = (String) cv_data.get("webOne");
        this.facebook = (String) cv_data.get("Facebook");
        this.linkedIn = (String) cv_data.get("LinkedIn");
        this.twitter = (String) cv_data.get("Twitter");


        // These stay unparsed JSON text until buildHtml runs, so malformed data is only detected
        // there.
        this.skillData = (String) cv_data.get("SkillData");
        this.educationData = (String) cv_data.get("EduData");
        this.experienceData = (String) cv_data.get("ExpData");
        this.referenceData = (String) cv_data.get("RefData");

    }

    /**
     * Escapes markup characters, including both quote kinds, so a value can sit inside element
     * text or a single-quoted attribute. A null value stays null, and Java string concatenation
     * then writes it into the page as the text null.
     */
    private static String htmlText(String value) {
        return value == null ? null : TextUtils.htmlEncode(value);
    }


    /**
     * Builds the left column first, then the right one, storing each fragment in its field and
     * also keeping the joined page in html. Each JSON section is parsed in its own try block, so a
     * failure in one section does not stop the sections after it.
     */
    public String buildHtml()
    {

        imageUrl="https://res.cloudinary.com/example-cloud/image/upload/c_scale,q_100,r_120,w_200/"+cvId+".png";
        // The path is encoded before it goes into the single-quoted src attribute, so a quote
        // inside the path cannot end the attribute early.
        imageHtml="<div style='text-align: center; width: 100%; margin-top: 30px;'> <img src="+"'file:///"+htmlText(imagePath)+"'"+" style='height: 120px; width: 120px; border-radius: 50%;'></div>";

        // The white text and white rule here depend on the black #leftView background that
        // htmlHeader sets.
        contactSection="<div style='margin-left: 50px; width: 100%; margin-top: 30px;'><font color='#fff' style='font-size: 16px; font-weight: bold;'>"+contactTitle+"</font></div>\n" +
                "\t\t   \t\t<div style='margin-left: 50px; width: 100%; height: 1px; background: #fff; margin-top: 8px;'></div>\n" +
                "\n" +
                "\t\t   \t\t<!--Address View-->\n" +
                "\t\t   \t\t<div style='margin-left: 50px; width: 100%; margin-top: 20px;'>\n" +
                "\n" +

                "\t\t  <div id='main'>\n"+
                "\t\t   <div id='d1'><img src='file:///android_asset/fl_marker.svg' style='width: 24px; height: 24px;'></div>\n"+
                "\t\t  <div id='d2'><p style='margin: 0; padding-left: 16px; font-size: 16px; color: #fff;'>"+addressLabel+"</p></div>\n"+
                "\t\t   <br>\n"+

                "\t\t   <p style=' padding-left: 40px; font-size: 14px; margin-right: 80px; margin-top: 8px; margin-bottom: 0; color: #fff;'>"+htmlText(addressOne)+"</p>\n"+
                "\t\t   \t\t\t</div>\n" +
                "\t\t\t\t</div>";


        // Both phone paragraphs are always emitted; an empty phoneTwo gives an empty second line.
        phoneSection="<div style='margin-left: 50px; width: 100%; margin-top: 20px;'>\n" +
                "\n" +
                "\t   \t\t\t<div id='main'>\n" +
                "\t   \t\t\t\t<div id='d1'><img src='file:///android_asset/fl_phone.svg' style='width: 24px; height: 24px;'></div>\n" +
                "\t   \t\t\t\t<div id='d2'><p style='margin: 0; padding-left: 16px; font-size: 16px; color: #fff;'>"+this.phoneLabel+"</p></div>\n" +
                "\t   \t\t\t\t<br>\n" +
                "\t   \t\t\t\t<p style=' padding-left: 40px; font-size: 14px; margin-right: 80px; margin-top: 8px; margin-bottom: 0; color: #fff;'>"+htmlText(phoneOne)+"</p>\n"+
                "\t   \t\t\t\t<p style=' padding-left: 40px; font-size: 14px; margin-right: 80px; margin-top: 2px; margin-bottom: 0; color: #fff;'>"+htmlText(phoneTwo)+"</p>\n" +
                "\t   \t\t\t</div>\n" +
                "\t   \t\t</div>";


        // The email and webOne values share one block under the web icon, with the email on the
        // first line and webOne below it.
        webSection="<div style='margin-left: 50px; width: 100%; margin-top: 20px;'>\n" +
                "\t   \t\t\t<div id='main'>\n" +
                "\t   \t\t\t\t<div id='d1'><img src='file:///android_asset/fl_web.svg' style='width: 24px; height: 24px;'></div>\n" +
                "\t   \t\t\t\t<div id='d2'><p style='margin: 0; padding-left: 16px; font-size: 16px; color: #fff;'>"+webLabel+"</p></div>\n" +
                "\t   \t\t\t\t<br>\n" +
                "\t   \t\t\t\t<p style='  padding-left: 40px; font-size: 14px; margin-right: 80px; margin-top: 8px; margin-bottom: 0; color: #fff;'>"+htmlText(email)+"</p>\n" +
                "\t   \t\t\t\t<p style=' padding-left: 40px; font-size: 14px; margin-right: 80px; margin-top: 2px; margin-bottom: 0; color: #fff;'>"+htmlText(webOne)+"</p>\n" +
                "\t   \t\t\t</div>\n" +
                "\t   \t\t</div>";

        // The social entries have no icon column, so their paragraphs leave out the left padding
        // that the contact blocks use to line up with their icons.
        followSection="<div style='margin-left: 50px; width: 100%; margin-top: 30px;'><font color='#fff' style='font-size: 16px; font-weight: bold;'>"+followTitle+"</font></div>\n" +
                "\t   \t\t<div style='margin-left: 50px; width: 100%; height: 1px; background: #fff; margin-top: 8px;'></div>\n" +
                "\t   \t\t<div style='margin-left: 50px; width: 100%; margin-top: 20px;'>\n" +
                "\t   \t\t\t<div id='main'>\n" +
                "\t   \t\t\t\t<div id='d2'><p style='margin: 0; font-size: 16px; color: #fff;'>"+facebookLabel+"</p></div>\n" +
                "\t   \t\t\t\t<br>\n" +
                "\t   \t\t\t\t<p style=' font-size: 14px; margin-right: 80px; margin-top: 8px; margin-bottom: 0; color: #fff;'>"+htmlText(facebook)+"</p>\n" +
                "\t   \t\t\t</div>\n" +
                "\t   \t\t</div>\n" +
                "\t   \t\t<div style='margin-left: 50px; width: 100%; margin-top: 20px;'>\n" +
                "\t   \t\t\t<div id='main'>\n" +
                "\t   \t\t\t\t<div id='d2'><p style='margin: 0; font-size: 16px; color: #fff;'>"+linkedinLabel+"</p></div>\n" +
                "\t   \t\t\t\t<br>\n" +
                "\t   \t\t\t\t<p style='  font-size: 14px; margin-right: 80px; margin-top: 8px; margin-bottom: 0; color: #fff;'>"+htmlText(linkedIn)+"</p>\n" +
                "\t   \t\t\t</div>\n" +
                "\t   \t\t</div>\n" +
                "\t   \t\t<div style='margin-left: 50px; width: 100%; margin-top: 20px;'>\n" +
                "\t   \t\t\t<div id='main'>\n" +
                "\t   \t\t\t\t<div id='d2'><p style='margin: 0; font-size: 16px; color: #fff;'>"+twitterLabel+"</p></div>\n" +
                "\t   \t\t\t\t<br>\n" +
                "\t   \t\t\t\t<p style=' font-size: 14px; margin-right: 80px; margin-top: 8px; margin-bottom: 0; color: #fff;'>"+htmlText(twitter)+"</p>\n" +
                "\t   \t\t\t</div>\n" +
                "\t   \t\t</div>";

        // This header is emitted even when the skill list is empty or cannot be parsed.
        skillsHeader="<div style='margin-left: 50px; width: 100%; margin-top: 30px;'><font color='#fff' style='font-size: 16px; font-weight: bold;'>"+skillsTitle+"</font></div>\n" +
                "\t   \t\t<div style='margin-left: 50px; width: 100%; height: 1px; background: #fff; margin-top: 8px;'></div>";

        skillsBuilder=new StringBuilder();
        try {

            // A JSONException from parsing or from a missing key jumps to the catch below; rows
            // already appended stay in skillsBuilder, and the remaining items are dropped.
            parsedArray=new JSONArray(skillData);
            final int total=parsedArray.length();
            int parsedCount=0;

            while (parsedCount<total)
            {
                final JSONObject jsonObject=parsedArray.getJSONObject(parsedCount);
                // parsedCount is advanced right after the item is fetched, so the loop ends once
                // all total items have been read.
                parsedCount++;
                skillName=jsonObject.getString("SkillName");
                // getString turns a numeric value into text, so a ProgressValue of 75 becomes
                // "75".
                progressValue =jsonObject.getString("ProgressValue");

                // ProgressValue becomes the CSS width percentage of the white fill inside a 180px
                // grey track; for example 75 gives a fill 135px wide.
                skillRow="<div style='margin-left: 50px; width: 100%; margin-top: 20px;'>\n" +
                        "\n" +
                        "\t   \t\t\t<div id='main'>\n" +
                        "\t   \t\t\t\t<div id='d2'><p style='margin: 0; font-size: 16px; color: #fff;'>"+htmlText(skillName)+"</p></div>\n" +
                        "\t   \t\t\t\t<br>\n" +
                        "\t   \t\t\t\t<br>\n" +
                        "\t   \t\t\t\t<div style='width: 180px; height: 8px; background: #636463'><div style='width: "+ htmlText(progressValue) +"%; margin: 0; height: 8px; background: #FFFFFE'></div></div>\n" +
                        "\t   \t\t\t</div>\n" +
                        "\n" +
                        "\t   \t</div>";

                skillsBuilder.append(skillRow);



            }

        } catch (JSONException e) {
            // The error is only printed, and the page is still built with whatever rows were
            // collected.
            e.printStackTrace();
        }

        // The lone closing div ends the #leftView element that htmlHeader leaves open, and
        // #rightView is opened here to hold the name and the three right-hand sections until the
        // final join closes it.
        leftColumn=imageHtml+contactSection+phoneSection+webSection+followSection+skillsHeader+skillsBuilder+"</div>"+
                "<div id='rightView'>";


        // Name and profession head the right column, in 28px and 18px text.
        nameHeader="<div style='width: 100%; margin-top: 36px;'><p style='padding-left: 36px; margin: 0; font-size: 28px;'>"+htmlText(fullName)+"</p></div>\n" +
                "\t\t\t  <div style='width: 100%; margin-top: 2px;'><p style='padding-left: 36px; margin: 0; font-size: 18px;'>"+htmlText(profession)+"</p></div>";


        // This header leaves two divs open, the padded wrapper and the LineVIEW row, so the
        // entries appended after it sit inside that row; the two closing tags added to
        // educationSection close both.
        educationHeader="<div style='padding-left: 36px; margin-top: 40px; width: 100%;'>\n" +
                "\t  <div id='LineVIEW'>\n" +
                "\t  <div id='d1'><img src='file:///android_asset/education.svg' style='width: 30px; height: 30px;'></div>\n" +
                "\t  <div id='d2'><p style='margin: 0; padding-top: 6px; padding-left: 16px; font-size: 17px;'>"+educationTitle+"</p>\n" +
                "\t  </div>\n" +
                "\t  <br>\n" +
                "\t  <br>\n" +
                "\t  <div style=' width: 94%; height: 1px; background: #000; margin-top: 5px;'></div>";

        educationBuilder=new StringBuilder();
        try
        {
            parsedArray=new JSONArray(educationData);
            final int total=parsedArray.length();
            int parsedCount=0;

            while (parsedCount<total)
            {
                final JSONObject jsonObject=parsedArray.getJSONObject(parsedCount);
                parsedCount++;
                startDate=jsonObject.getString("StartDate");
                endDate=jsonObject.getString("EndDate");
                institute=jsonObject.getString("Institute");
                // The key is spelled DegreeTittle and must match the stored JSON exactly; any
                // other spelling throws and ends the loop at this item.
                degreeTitle=jsonObject.getString("DegreeTittle");
                description=jsonObject.getString("Description");


                // Each item takes two rows: the date range beside the degree, then the institute
                // beside the description, in 40% and 50% columns.
                educationEntry="<div style='width: 100%; margin-top: 10px'>\n" +
                        "\t<div id='LineVIEW'>\n" +
                        "\t<div style='width: 40%;'><p style='margin: 0; padding-right: 10px;  font-size: 16px;'>"+htmlText(startDate)+" - "+htmlText(endDate)+"</p></div>\n" +
                        "\t<div style='width: 50%;'><p style='margin: 0;  font-size: 18px; margin-top: 2px;'>"+htmlText(degreeTitle)+"</p></div>\n" +
                        "\t</div>\n" +
                        "\t<br>\n" +
                        "\t<div id='LineVIEW'>\n" +
                        "\t<div style='width: 40%;'><p style='margin: 0; padding-right: 10px; font-size: 16px;'>"+htmlText(institute)+"</p></div>\n" +
                        "\t<div style='width: 50%;'><p style='margin: 0;  font-size: 15px; margin-top: 2px;'>"+htmlText(description)+"</p></div>\n" +
                        "\t</div>\n" +
                        "\t</div>";






                educationBuilder.append(educationEntry);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        educationSection=educationHeader+educationBuilder+"</div></div>";




        // Recreated on every call so experience rows from a previous page are not repeated.
        experienceBuilder=new StringBuilder();

        // Same open-wrapper shape as the education header: the wrapper and the LineVIEW row stay
        // open for the entries and are closed when experienceSection is joined.
        experienceHeader="<div style='padding-left: 36px; margin-top: 30px; width: 100%;'>\n" +
                "\t   \t\t\t<div id='LineVIEW'>\n" +
                "\t   \t\t\t\t<div id='d1'><img src='file:///android_asset/experience.svg' style='width: 30px; height: 30px;'></div>\n" +
                "\t   \t\t\t\t<div id='d2'><p style='margin: 0; padding-top: 6px; padding-left: 16px; font-size: 17px;'>"+this.experienceTitle+"</p>\n" +
                "\t   \t\t\t\t</div>\n" +
                "\t   \t\t\t\t<br>\n" +
                "\t   \t\t\t\t<br>\n" +
                "\t   \t\t\t\t<div style=' width: 94%; height: 1px; background: #000; margin-top: 5px;'></div>";

        try
        {
            parsedArray=new JSONArray(experienceData);
            final int total=parsedArray.length();
            int parsedCount=0;

            while (parsedCount<total)
            {
                final JSONObject jsonObject=parsedArray.getJSONObject(parsedCount);
                parsedCount++;
                startDate=jsonObject.getString("StartDate");
                endDate=jsonObject.getString("EndDate");
                orgName=jsonObject.getString("OrgName");
                // The key is spelled JobTittle and must match the stored JSON exactly.
                jobTitle=jsonObject.getString("JobTittle");
                jobDescription=jsonObject.getString("JobDescription");

                // this is data entry for one experience item
                experienceEntry=" <div style='width: 100%; margin-top: 10px'>\n" +
                        "\t\t   \t\t\t\t<div id='LineVIEW'>\n" +
                        "\t\t\t\t\t\t\t<div style='width: 40%;'><p style='margin: 0; padding-right: 10px;  font-size: 16px;'>"+htmlText(startDate)+" - "+htmlText(endDate)+"</p></div>\n" +
                        "\t\t\t\t\t\t\t<div style='width: 50%;'><p style='margin: 0;  font-size: 18px; margin-top: 2px;'>"+htmlText(jobTitle)+"</p></div>\n" +
                        "\t\t   \t\t\t\t</div>\n" +
                        "\t\t   \t\t\t\t<br>\n" +
                        "\t\t   \t\t\t\t<div id='LineVIEW'>\n" +
                        "\t\t\t\t\t\t\t<div style='width: 40%;'><p style='margin: 0; padding-right: 10px; font-size: 16px;'>"+htmlText(orgName)+"</p></div>\n" +
                        "\t\t\t\t\t\t\t<div style='width: 55%;'><p style='margin: 0;  font-size: 15px; margin-top: 2px;'>"+htmlText(jobDescription)+"</p></div>\n" +
                        "\t\t   \t\t\t\t</div>\n" +
                        "\t   \t\t\t\t</div>";



                // The description column here is 55% wide, against 50% in the education entries.
                experienceBuilder.append(experienceEntry);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Entries stay inside the open LineVIEW row; the two closing tags end that row and the
        // padded wrapper.
        experienceSection=experienceHeader+experienceBuilder+"</div></div>";

        referencesBuilder=new StringBuilder();

        // Unlike the other headers, the d2 div closes on its own line, which still leaves only the
        // wrapper and the LineVIEW row open for the closing tags added later.
        referencesHeader=" <div style='padding-left: 36px; margin-top: 30px; width: 100%; '>\n" +
                "\t   \t\t\t<div id='LineVIEW'>\n" +
                "\t   \t\t\t\t<div id='d1'><img src='file:///android_asset/reference.svg' style='width: 30px; height: 30px;'></div>\n" +
                "\t   \t\t\t\t<div id='d2'><p style='margin: 0; padding-top: 6px; padding-left: 16px; font-size: 17px;'>"+referencesTitle+"</p></div>\n" +
                "\t   \t\t\t\t<br>\n" +
                "\t   \t\t\t\t<br>\n" +
                "\t   \t\t\t\t<div style=' width: 94%; height: 1px; background: #000; margin-top: 5px;'></div> ";

        try
        {
            parsedArray=new JSONArray(referenceData);
            final int total=parsedArray.length();
            int parsedCount=0;

            // cleared before reading so an empty list leaves no stale or null entry
            referenceEntries="";

            // Index 0 is read before total is checked. On an empty array this read throws
            // JSONException, which the catch below absorbs, leaving referenceEntries empty.
            final JSONObject jsonObject1=parsedArray.getJSONObject(parsedCount);

            refName=jsonObject1.getString("RefName");
            refDesig=jsonObject1.getString("RefDesig");
            refEmail=jsonObject1.getString("RefEmail");
            refPhone=jsonObject1.getString("PhoneNumber");

            // With two or more entries only indexes 0 and 1 are shown side by side; for example,
            // three entries still show just the first two. With exactly one entry, its four values
            // are stacked in a single column.
            if(total>0)
            {

                if(total>1)
                {

                    // parsedCount is still 0 at this point, so this reads index 1, the second
                    // reference.
                    final JSONObject jsonObject2=parsedArray.getJSONObject(parsedCount+1);

                    secondRefName=jsonObject2.getString("RefName");
                    secondRefDesig=jsonObject2.getString("RefDesig");
                    secondRefEmail=jsonObject2.getString("RefEmail");
                    secondRefPhone=jsonObject2.getString("PhoneNumber");


                    // Each of the four rows pairs the same value from both references in two 50%
                    // columns: name, designation, phone, then email.
                    referenceEntries="<div style='width: 100%;margin-top: 10px'>\n" +
                            "\t<div id='LineVIEW'>\n" +
                            "\t<div style='width: 50%;'><p style='margin: 0;  padding-right: 10px;  font-size: 16px;'>"+htmlText(refName)+"</p></div>\n" +
                            "\t<div style='width: 50%;'><p style='margin: 0;  font-size: 16px; margin-top: 2px;'>"+htmlText(secondRefName)+"</p></div>\n" +
                            "\t</div>\n" +
                            "\t<br>\n" +
                            "\t<div id='LineVIEW'>\n" +
                            "\t<div style='width: 50%;'><p style='margin: 0; padding-right: 10px; font-size: 14px; color:#2F2F2E'>"+htmlText(refDesig)+"</p></div>\n" +
                            "\t<div style='width: 50%;'><p style='margin: 0;  font-size: 14px; margin-top: 2px; color:#2F2F2E'>"+htmlText(secondRefDesig)+"</p></div>\n" +
                            "\t</div>\n" +
                            "\t<div id='LineVIEW'>\n" +
                            "\t<div style='width: 50%;'><p style='margin: 0; padding-right: 10px; font-size: 14px; color:#2F2F2E'>"+htmlText(refPhone)+"</p></div>\n" +
                            "\t<div style='width: 50%;'><p style='margin: 0;  font-size: 14px; margin-top: 2px; color:#2F2F2E'>"+htmlText(secondRefPhone)+"</p></div>\n" +
                            "\t</div>\n" +
                            "\t<div id='LineVIEW'>\n" +
                            "\t<div style='width: 50%;'><p style='margin: 0; padding-right: 10px; font-size: 14px; color:#2F2F2E'>"+htmlText(refEmail)+"</p></div>\n" +
                            "\t<div style='width: 50%;'><p style='margin: 0;  font-size: 14px; margin-top: 2px; color:#2F2F2E;'>"+htmlText(secondRefEmail)+"</p></div>\n" +
                            "\t</div></div>";


                }
                else
                {


                    // The single-reference layout has no LineVIEW rows, so its four values stack
                    // vertically.
                    referenceEntries="<div style='width: 100%; margin-top: 10px'>\n" +
                            "\n"+
                            "\t\t\t\t\t\t<div style='width: 50%;'><p style='margin: 0;  padding-right: 10px;  font-size: 16px;'>"+htmlText(refName)+"</p></div>\n" +
                            "\t\t\t\t\t\t<div style='width: 50%;'><p style='margin: 0; padding-right: 10px; font-size: 14px; color:#2F2F2E'>"+htmlText(refDesig)+"</p></div>\n" +
                            "\t\t\t\t\t\t<div style='width: 50%;'><p style='margin: 0; padding-right: 10px; font-size: 14px; color:#2F2F2E'>"+htmlText(refPhone)+"</p></div>\n" +
                            "\t\t\t\t\t\t<div style='width: 50%;'><p style='margin: 0; padding-right: 10px; font-size: 14px; color:#2F2F2E'>"+htmlText(refEmail)+"</p></div>\n" +
                            "\n" +
                            "\t   \t\t\t\t</div>";



                }

            }




        } catch (JSONException e) {
            // If the second reference lacks a key, the exception fires before referenceEntries is
            // assigned, so the block stays empty even though the first reference was read.
            e.printStackTrace();
        }





        // Closes the wrapper and the LineVIEW row left open by referencesHeader.
        referencesSection=referencesHeader+referenceEntries+"</div></div>";



        // Order matters: htmlHeader opens the body, #main and #leftView; leftColumn closes
        // #leftView and opens #rightView; the tail closes #rightView and #main, then the body and
        // the document.
        html=htmlHeader()+leftColumn+ nameHeader+educationSection+experienceSection+referencesSection+"</div></div></BODY></HTML>";


        return html;
    }


	public String htmlHeader() {
		return "<!DOCTYPE HTML PUBLIC '-//W3C//DTD HTML 4.0 Transitional//EN'>\n"
				+ "<HTML>\n"
				+ "<HEAD>\n"
                + "\t<meta http-equiv='Content-Type' content='text/html; charset=utf-8'>\n"
				+ "\t<style type='text/css'>\n\n"
                + "\t\tbody{\n"
                + "\t\t\tfont-family: 'Arial';\n"
                + "\t\t\tmargin:0; padding:0;\n"
                + "\t\t}\n\n"

                + "\t\th5 {font-size:18px !important;}\n"
                + "\t\th2 {font-size:26px !important;}\n\n"

                + "\t\t#main{\n"
                + "\t\t  width:100%;\n"
                + "\t\t}\n"
                + "\t\t#main > div{\n"
                + "\t\t  float:left;\n"
                + "\t\t}\n\n"

				+ "\t\t#rightView{\n"
				+ "\t\t  \twidth: 60%;\n"
				+ "\t\t\tmargin-right: 2%;\n"
				+ "\t\t    height: 100%;\n"
				+ "\t\t}\n\n"

				+ "\t\t#rightView > div{\n"
				+ "\t\t  float:left;\n\n"
				+ "\t\t}\n\n\n"

                + "\t\t#leftView{\n"
                + "\t\t  width: 38%;\n"
                + "\t\t  height: 100% !important;\n"
                + "\t\t  padding:0 !important;\n"
                + "\t\t  margin:0  !important;\n"
                + "\t\t  background: #000000;\n\n"
                + "\t\t}\n\n"

                + "\t\t#leftView > div{\n"
                + "\t\t  float:left;\n"
                + "\t\t}\n\n"

				   + "\t\t#LineVIEW{\n"
					 + "\t\t\twidth: 98%;\n"
					 + "\t\t\tmargin-right: 2%;\n"
					 + "\t\t}\n\n"

				+ "\t\t#LineVIEW > div{\n"
		        + "\t\t  float:left;\n"
		        + "\t\t}\n\n\n"

                + "\t\t#d1{\n"
                + "\t\t  margin-bottom: : 0;\n"
                + "\t\t}\n"
                + "\t\t#d2{\n"
                + "\t\t  margin-bottom: : 0;\n"
                + "\t\t}\n\n"


				+"\t\t@media print{\n\n"
				+ "\t\t\t#leftView\n"
				+ "\t\t\t{\n"
				+ "\t\t\t\t display: block;\n"
 				+ "       \t\t\t page-break-inside: avoid; \n"
				+ "\t\t\t}\n\n"
				+ "\t\t}\n\n"


				+ "\t\t@page {\n"
				+ "\t   \t padding:0;\n"
				+ "\t   \t margin:0;\n"
				+ "\t\t}\n\n"



				+ "\t</style>\n\n" + "</HEAD>\n" + "<BODY DIR='LTR'>\n"

				+ "<div id='main'>\n"

				+ "<div id='leftView'>";

	}

}
