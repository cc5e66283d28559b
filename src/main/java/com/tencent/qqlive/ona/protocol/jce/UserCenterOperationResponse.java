/*
 * Bundles an error code with a list of third sections, a list of interest sections, a VCoinInfo, a
 * second interest-section list and a creation section, all carried as one JCE struct. writeTo
 * always writes the error code at tag 0 and writes each other member at tags 1 to 5 only if it is
 * non-null. readFrom requires tag 0 and decodes the rest against static templates built in the
 * static block, whose one-element lists name the element types. Each nested section type
 * serializes its own bars and items in turn, so one call covers the whole tree.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserCenterOperationResponse extends JceStruct
{
    public int errCode;
    public UserCenterCreationSection creationSection;
    public ArrayList<UserCenterInterestSection> interestSections;
    public ArrayList<UserCenterInterestSection> otherSections;
    public ArrayList<UserCenterThirdSection> thirdSections;
    public VCoinInfo vCoinInfo;
    
    /**
     * These templates are consulted only by readFrom. They are shared by all instances and created
     * once at class load.
     */
    static ArrayList<UserCenterInterestSection> cache_interestSections;
    static UserCenterCreationSection cache_creationSection;
    static VCoinInfo cache_vCoinInfo;
    static ArrayList<UserCenterInterestSection> cache_otherSections;
    static ArrayList<UserCenterThirdSection> cache_thirdSections;

    /**
     * Every section starts null, so a default-constructed response writes only its error code.
     */
    public UserCenterOperationResponse()
    {
        this.errCode = 0;
        this.thirdSections = null;
        this.interestSections = null;
        this.vCoinInfo = null;
        this.otherSections = null;
        this.creationSection = null;
    }

    public UserCenterOperationResponse(int errCode, ArrayList<UserCenterThirdSection> thirdSections, ArrayList<UserCenterInterestSection> interestSections, VCoinInfo vCoinInfo, ArrayList<UserCenterInterestSection> otherSections, UserCenterCreationSection creationSection)
    {
        this.errCode = 0;
        this.thirdSections = null;
        this.interestSections = null;
        this.vCoinInfo = null;
        this.otherSections = null;
        this.creationSection = null;
        this.errCode = errCode;
        this.thirdSections = thirdSections;
        this.interestSections = interestSections;
        this.vCoinInfo = vCoinInfo;
        this.otherSections = otherSections;
        this.creationSection = creationSection;
    }

    public void writeTo(JceOutputStream jceOutputStream)
    {
        // Fields are written in tag order 0 to 5, and readFrom must use the same tag number for
        // each field or peers will misread the data.
        jceOutputStream.write(this.errCode, 0);
        if (this.thirdSections != null)
        {
            jceOutputStream.write(this.thirdSections, 1);
        }

        if (this.interestSections != null)
        {
            jceOutputStream.write(this.interestSections, 2);
        }

        if (this.vCoinInfo != null)
        {
            jceOutputStream.write(this.vCoinInfo, 3);
        }

        if (this.otherSections != null)
        {
            jceOutputStream.write(this.otherSections, 4);
        }

        if (this.creationSection != null)
        {
            jceOutputStream.write(this.creationSection, 5);
        }
    }

    public void readFrom(JceInputStream jceInputStream)
    {
        // errCode is the only tag read as required, and every section tag is read as optional.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.thirdSections = (ArrayList)jceInputStream.read(cache_thirdSections, 1, false);
        // interestSections and otherSections have the same element type, but they use separate
        // templates and separate tags, 2 and 4.
        this.interestSections = (ArrayList)jceInputStream.read(cache_interestSections, 2, false);
        this.vCoinInfo = (VCoinInfo)jceInputStream.read(cache_vCoinInfo, 3, false);
        this.otherSections = (ArrayList)jceInputStream.read(cache_otherSections, 4, false);
        this.creationSection = (UserCenterCreationSection)jceInputStream.read(cache_creationSection, 5, false);
    }

    static
    {
        // Each list template gets one blank element so that the decoder knows the element struct
        // type. VCoinInfo and the creation section need only a single instance each.
        cache_thirdSections = new ArrayList();
        UserCenterThirdSection vCache_thirdSections = new UserCenterThirdSection();
        cache_thirdSections.add(vCache_thirdSections);

        cache_interestSections = new ArrayList();
        UserCenterInterestSection vCache_interestSections = new UserCenterInterestSection();
        cache_interestSections.add(vCache_interestSections);

        cache_vCoinInfo = new VCoinInfo();

        cache_otherSections = new ArrayList();
        UserCenterInterestSection vOtherSection = new UserCenterInterestSection();
        cache_otherSections.add(vOtherSection);

        cache_creationSection = new UserCenterCreationSection();
    }
}
