/*
 * Holds the forum's site-wide settings as static fields that every caller shares, each with a
 * static getter and setter that read or overwrite it directly. Nothing here loads, validates or
 * persists the values, so whatever fills the cache must call the setters before readers rely on
 * them. Numeric settings are plain ints whose meaning is left to the callers, and strings are kept
 * as the references given.
 */
package net.valvovik.forum.cache;

public class ConfigCacheData
{
	/**
	 * forumname, forumlogo, sitename, siteurl and contactmail are free strings; each reads null
	 * until its setter runs.
	 */
	private static String forumname;
	private static String forumlogo;
	private static String sitename;
	private static String siteurl;
	private static String contactmail;
	private static String icp;
	/**
	 * forumstatus is an int stored beside the reason string below; this class does not link them,
	 * so setting one never changes or clears the other.
	 */
	private static int forumstatus;
	private static String reason;
	/**
	 * keyword, description and titleadd are independent strings, with no length or format check.
	 */
	private static String keyword;
	private static String description;
	private static String titleadd;
	/**
	 * Every int field starts at 0 by Java default, so before the cache is filled getPertopicnum
	 * returns 0 and getForumname returns null.
	 */
	private static int defaultfield;
	private static int defaultmode;
	/**
	 * pertopicnum, hotnum, fasttopic, perthreadnum and fastreply accept any int, including zero
	 * and negatives; no range is enforced here.
	 */
	private static int pertopicnum;
	private static int hotnum;
	private static int fasttopic;
	private static int perthreadnum;
	private static int fastreply;
	private static String threadunit;
	/**
	 * audituser, openreg, showdoc and sendmsg are ints rather than booleans, so callers decide
	 * which values count as on or off.
	 */
	private static int audituser;
	private static int openreg;
	private static int showdoc;
	/**
	 * doccontext, msgtitle and msgcontext hold text exactly as set, with no trimming or escaping.
	 */
	private static String doccontext;
	private static int sendmsg;
	private static String msgtitle;
	private static String msgcontext;
	/**
	 * The eight code and question settings are separate ints. Setting logincode, for example,
	 * leaves regcode, postcode, replycode and the four question fields untouched.
	 */
	private static int logincode;
	private static int regcode;
	private static int postcode;
	private static int replycode;
	private static int loginquestion;
	private static int regquestion;
	private static int postquestion;
	private static int replyquestion;
	/**
	 * The mail settings from smtpadress to containusername are read back one by one through their
	 * getters; no method here combines them into a connection.
	 */
	private static String smtpadress;
	/**
	 * smtpport and sslport are kept apart, and usessl is its own int, so choosing which port to
	 * use is left to the caller.
	 */
	private static int smtpport;
	private static int usessl;
	private static int sslport;
	private static String sendemail;
	private static String smtpusername;
	private static String smtppassword;
	private static int containusername;

	/**
	 * Returns the cached reference itself, and every caller sees that same value until
	 * setForumname replaces it.
	 */
	public static String getForumname()
	{
		return forumname;
	}

	/**
	 * Assigns through the class name because the parameter shadows the static field; every setter
	 * below repeats this pattern.
	 */
	public static void setForumname(String forumname)
	{
		ConfigCacheData.forumname = forumname;
	}

	public static String getForumlogo()
	{
		return forumlogo;
	}

	public static void setForumlogo(String forumlogo)
	{
		ConfigCacheData.forumlogo = forumlogo;
	}

	public static String getSitename()
	{
		return sitename;
	}

	public static void setSitename(String sitename)
	{
		ConfigCacheData.sitename = sitename;
	}

	public static String getSiteurl()
	{
		return siteurl;
	}

	public static void setSiteurl(String siteurl)
	{
		ConfigCacheData.siteurl = siteurl;
	}

	public static String getContactmail()
	{
		return contactmail;
	}

	public static void setContactmail(String contactmail)
	{
		ConfigCacheData.contactmail = contactmail;
	}

	public static String getIcp()
	{
		return icp;
	}

	public static void setIcp(String icp)
	{
		ConfigCacheData.icp = icp;
	}

	public static int getForumstatus()
	{
		return forumstatus;
	}

	public static void setForumstatus(int forumstatus)
	{
		ConfigCacheData.forumstatus = forumstatus;
	}

	public static String getReason()
	{
		return reason;
	}

	public static void setReason(String reason)
	{
		ConfigCacheData.reason = reason;
	}

	public static String getKeyword()
	{
		return keyword;
	}

	public static void setKeyword(String keyword)
	{
		ConfigCacheData.keyword = keyword;
	}

	public static String getDescription()
	{
		return description;
	}

	public static void setDescription(String description)
	{
		ConfigCacheData.description = description;
	}

	public static String getTitleadd()
	{
		return titleadd;
	}

	public static void setTitleadd(String titleadd)
	{
		ConfigCacheData.titleadd = titleadd;
	}

	public static int getDefaultfield()
	{
		return defaultfield;
	}

	public static void setDefaultfield(int defaultfield)
	{
		ConfigCacheData.defaultfield = defaultfield;
	}

	public static int getDefaultmode()
	{
		return defaultmode;
	}

	public static void setDefaultmode(int defaultmode)
	{
		ConfigCacheData.defaultmode = defaultmode;
	}

	public static int getPertopicnum()
	{
		return pertopicnum;
	}

	/**
	 * Overwrites the value for all readers at once. For example, setting 20 makes every later
	 * getPertopicnum call return 20 until the next set.
	 */
	public static void setPertopicnum(int pertopicnum)
	{
		ConfigCacheData.pertopicnum = pertopicnum;
	}

	public static int getHotnum()
	{
		return hotnum;
	}

	public static void setHotnum(int hotnum)
	{
		ConfigCacheData.hotnum = hotnum;
	}

	public static int getFasttopic()
	{
		return fasttopic;
	}

	public static void setFasttopic(int fasttopic)
	{
		ConfigCacheData.fasttopic = fasttopic;
	}

	public static int getPerthreadnum()
	{
		return perthreadnum;
	}

	public static void setPerthreadnum(int perthreadnum)
	{
		ConfigCacheData.perthreadnum = perthreadnum;
	}

	public static int getFastreply()
	{
		return fastreply;
	}

	public static void setFastreply(int fastreply)
	{
		ConfigCacheData.fastreply = fastreply;
	}

	public static String getThreadunit()
	{
		return threadunit;
	}

	public static void setThreadunit(String threadunit)
	{
		ConfigCacheData.threadunit = threadunit;
	}

	public static int getAudituser()
	{
		return audituser;
	}

	public static void setAudituser(int audituser)
	{
		ConfigCacheData.audituser = audituser;
	}

	public static int getOpenreg()
	{
		return openreg;
	}

	public static void setOpenreg(int openreg)
	{
		ConfigCacheData.openreg = openreg;
	}

	public static int getShowdoc()
	{
		return showdoc;
	}

	public static void setShowdoc(int showdoc)
	{
		ConfigCacheData.showdoc = showdoc;
	}

	public static String getDoccontext()
	{
		return doccontext;
	}

	public static void setDoccontext(String doccontext)
	{
		ConfigCacheData.doccontext = doccontext;
	}

	public static int getSendmsg()
	{
		return sendmsg;
	}

	public static void setSendmsg(int sendmsg)
	{
		ConfigCacheData.sendmsg = sendmsg;
	}

	public static String getMsgtitle()
	{
		return msgtitle;
	}

	public static void setMsgtitle(String msgtitle)
	{
		ConfigCacheData.msgtitle = msgtitle;
	}

	public static String getMsgcontext()
	{
		return msgcontext;
	}

	public static void setMsgcontext(String msgcontext)
	{
		ConfigCacheData.msgcontext = msgcontext;
	}

	public static int getLogincode()
	{
		return logincode;
	}

	public static void setLogincode(int logincode)
	{
		ConfigCacheData.logincode = logincode;
	}

	public static int getRegcode()
	{
		return regcode;
	}

	public static void setRegcode(int regcode)
	{
		ConfigCacheData.regcode = regcode;
	}

	public static int getPostcode()
	{
		return postcode;
	}

	public static void setPostcode(int postcode)
	{
		ConfigCacheData.postcode = postcode;
	}

	public static int getReplycode()
	{
		return replycode;
	}

	public static void setReplycode(int replycode)
	{
		ConfigCacheData.replycode = replycode;
	}

	public static int getLoginquestion()
	{
		return loginquestion;
	}

	public static void setLoginquestion(int loginquestion)
	{
		ConfigCacheData.loginquestion = loginquestion;
	}

	public static int getRegquestion()
	{
		return regquestion;
	}

	public static void setRegquestion(int regquestion)
	{
		ConfigCacheData.regquestion = regquestion;
	}

	public static int getPostquestion()
	{
		return postquestion;
	}

	public static void setPostquestion(int postquestion)
	{
		ConfigCacheData.postquestion = postquestion;
	}

	public static int getReplyquestion()
	{
		return replyquestion;
	}

	public static void setReplyquestion(int replyquestion)
	{
		ConfigCacheData.replyquestion = replyquestion;
	}

	public static String getSmtpadress()
	{
		return smtpadress;
	}

	public static void setSmtpadress(String smtpadress)
	{
		ConfigCacheData.smtpadress = smtpadress;
	}

	public static int getSmtpport()
	{
		return smtpport;
	}

	public static void setSmtpport(int smtpport)
	{
		ConfigCacheData.smtpport = smtpport;
	}

	public static int getUsessl()
	{
		return usessl;
	}

	public static void setUsessl(int usessl)
	{
		ConfigCacheData.usessl = usessl;
	}

	public static int getSslport()
	{
		return sslport;
	}

	public static void setSslport(int sslport)
	{
		ConfigCacheData.sslport = sslport;
	}

	public static String getSendemail()
	{
		return sendemail;
	}

	public static void setSendemail(String sendemail)
	{
		ConfigCacheData.sendemail = sendemail;
	}

	public static String getSmtpusername()
	{
		return smtpusername;
	}

	public static void setSmtpusername(String smtpusername)
	{
		ConfigCacheData.smtpusername = smtpusername;
	}

	public static String getSmtppassword()
	{
		return smtppassword;
	}

	public static void setSmtppassword(String smtppassword)
	{
		ConfigCacheData.smtppassword = smtppassword;
	}

	/**
	 * containusername is an int like usessl, and its getter returns 0 until it is set.
	 */
	public static int getContainusername()
	{
		return containusername;
	}

	public static void setContainusername(int containusername)
	{
		ConfigCacheData.containusername = containusername;
	}	
}
