-- Valvovik forum: schema and seed data (MariaDB / MySQL).
-- Reloading this file drops and recreates every table.

DROP TABLE IF EXISTS valvovik_ad;
DROP TABLE IF EXISTS valvovik_admingroup;
DROP TABLE IF EXISTS valvovik_banip;
DROP TABLE IF EXISTS valvovik_board;
DROP TABLE IF EXISTS valvovik_bulletin;
DROP TABLE IF EXISTS valvovik_config;
DROP TABLE IF EXISTS valvovik_credit;
DROP TABLE IF EXISTS valvovik_cutline;
DROP TABLE IF EXISTS valvovik_favorite;
DROP TABLE IF EXISTS valvovik_forum;
DROP TABLE IF EXISTS valvovik_forumstat;
DROP TABLE IF EXISTS valvovik_friend;
DROP TABLE IF EXISTS valvovik_gradelog;
DROP TABLE IF EXISTS valvovik_link;
DROP TABLE IF EXISTS valvovik_managelog;
DROP TABLE IF EXISTS valvovik_master;
DROP TABLE IF EXISTS valvovik_msg;
DROP TABLE IF EXISTS valvovik_question;
DROP TABLE IF EXISTS valvovik_rank;
DROP TABLE IF EXISTS valvovik_thread;
DROP TABLE IF EXISTS valvovik_topic;
DROP TABLE IF EXISTS valvovik_user;
DROP TABLE IF EXISTS valvovik_usergroup;
DROP TABLE IF EXISTS valvovik_userinfo;

-- Header advertisement (single row, id=1)
CREATE TABLE valvovik_ad (
  id INT NOT NULL AUTO_INCREMENT,
  adtype INT NOT NULL DEFAULT 1,
  adcode TEXT,
  adpic VARCHAR(255) NOT NULL DEFAULT '',
  adurl VARCHAR(255) NOT NULL DEFAULT '',
  adflash VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Admin groups; SELECT * reads these 15 columns in this order
CREATE TABLE valvovik_admingroup (
  admingroupid INT NOT NULL AUTO_INCREMENT,
  admingroupname VARCHAR(50) NOT NULL DEFAULT '',
  toptype CHAR(1) NOT NULL DEFAULT '0',
  elitetype CHAR(1) NOT NULL DEFAULT '0',
  highlight CHAR(1) NOT NULL DEFAULT '0',
  movetopic CHAR(1) NOT NULL DEFAULT '0',
  locktopic CHAR(1) NOT NULL DEFAULT '0',
  deltopic CHAR(1) NOT NULL DEFAULT '0',
  score CHAR(1) NOT NULL DEFAULT '0',
  delthread CHAR(1) NOT NULL DEFAULT '0',
  shieldthread CHAR(1) NOT NULL DEFAULT '0',
  viewip CHAR(1) NOT NULL DEFAULT '0',
  banip CHAR(1) NOT NULL DEFAULT '0',
  banuser CHAR(1) NOT NULL DEFAULT '0',
  edituser CHAR(1) NOT NULL DEFAULT '0',
  PRIMARY KEY (admingroupid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Banned IPs; SELECT * reads id, ip, maturity
CREATE TABLE valvovik_banip (
  id INT NOT NULL AUTO_INCREMENT,
  ip VARCHAR(50) NOT NULL DEFAULT '',
  maturity DATE NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Boards (top-level groups of forums)
CREATE TABLE valvovik_board (
  boardid INT NOT NULL AUTO_INCREMENT,
  boardname VARCHAR(100) NOT NULL DEFAULT '',
  boardorder INT NOT NULL DEFAULT 0,
  PRIMARY KEY (boardid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Bulletins
CREATE TABLE valvovik_bulletin (
  bulletinid INT NOT NULL AUTO_INCREMENT,
  title VARCHAR(255) NOT NULL DEFAULT '',
  content TEXT,
  userid INT NOT NULL DEFAULT 0,
  username VARCHAR(50) NOT NULL DEFAULT '',
  joindate DATETIME,
  bulletinorder INT NOT NULL DEFAULT 0,
  PRIMARY KEY (bulletinid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Site configuration (single row, id=1); SELECT * reads id then these 42 columns in this order
CREATE TABLE valvovik_config (
  id INT NOT NULL AUTO_INCREMENT,
  forumname VARCHAR(100) NOT NULL DEFAULT '',
  forumlogo VARCHAR(255) NOT NULL DEFAULT '',
  sitename VARCHAR(100) NOT NULL DEFAULT '',
  siteurl VARCHAR(255) NOT NULL DEFAULT '',
  contactmail VARCHAR(100) NOT NULL DEFAULT '',
  icp VARCHAR(100) NOT NULL DEFAULT '',
  forumstatus INT NOT NULL DEFAULT 0,
  reason VARCHAR(255) NOT NULL DEFAULT '',
  keyword VARCHAR(255) NOT NULL DEFAULT '',
  description VARCHAR(255) NOT NULL DEFAULT '',
  titleadd VARCHAR(255) NOT NULL DEFAULT '',
  defaultfield INT NOT NULL DEFAULT 1,
  defaultmode INT NOT NULL DEFAULT 2,
  pertopicnum INT NOT NULL DEFAULT 20,
  hotnum INT NOT NULL DEFAULT 10,
  fasttopic INT NOT NULL DEFAULT 0,
  perthreadnum INT NOT NULL DEFAULT 10,
  fastreply INT NOT NULL DEFAULT 0,
  threadunit VARCHAR(20) NOT NULL DEFAULT '',
  openreg INT NOT NULL DEFAULT 1,
  audituser INT NOT NULL DEFAULT 0,
  showdoc INT NOT NULL DEFAULT 0,
  doccontext TEXT,
  sendmsg INT NOT NULL DEFAULT 0,
  msgtitle VARCHAR(255) NOT NULL DEFAULT '',
  msgcontext TEXT,
  logincode INT NOT NULL DEFAULT 0,
  regcode INT NOT NULL DEFAULT 0,
  postcode INT NOT NULL DEFAULT 0,
  replycode INT NOT NULL DEFAULT 0,
  loginquestion INT NOT NULL DEFAULT 0,
  regquestion INT NOT NULL DEFAULT 0,
  postquestion INT NOT NULL DEFAULT 0,
  replyquestion INT NOT NULL DEFAULT 0,
  smtpadress VARCHAR(255) NOT NULL DEFAULT '',
  smtpport INT NOT NULL DEFAULT 25,
  usessl INT NOT NULL DEFAULT 0,
  sslport INT NOT NULL DEFAULT 465,
  sendemail VARCHAR(100) NOT NULL DEFAULT '',
  smtpusername VARCHAR(100) NOT NULL DEFAULT '',
  smtppassword VARCHAR(100) NOT NULL DEFAULT '',
  containusername INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Credit rules (single row, id=1)
CREATE TABLE valvovik_credit (
  id INT NOT NULL AUTO_INCREMENT,
  postcredit INT NOT NULL DEFAULT 0,
  replycredit INT NOT NULL DEFAULT 0,
  elitecredit INT NOT NULL DEFAULT 0,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Online-list legend: icon per user group
CREATE TABLE valvovik_cutline (
  usergroupid INT NOT NULL,
  usergroupname VARCHAR(50) NOT NULL DEFAULT '',
  cutlinepic VARCHAR(255) NOT NULL DEFAULT '',
  cutlineorder INT NOT NULL DEFAULT 0,
  PRIMARY KEY (usergroupid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Favorites (only deleted by id in the code)
CREATE TABLE valvovik_favorite (
  id INT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Forums (ischild 0: belongs to board belongid; 1: sub-forum of forum belongid) and their last post
CREATE TABLE valvovik_forum (
  forumid INT NOT NULL AUTO_INCREMENT,
  ischild INT NOT NULL DEFAULT 0,
  belongid INT NOT NULL DEFAULT 0,
  isshow INT NOT NULL DEFAULT 1,
  forumname VARCHAR(100) NOT NULL DEFAULT '',
  forumread VARCHAR(255) NOT NULL DEFAULT '',
  color VARCHAR(20) NOT NULL DEFAULT '',
  forumorder INT NOT NULL DEFAULT 0,
  showsub INT NOT NULL DEFAULT 0,
  rule TEXT,
  keyword VARCHAR(255) NOT NULL DEFAULT '',
  auditpublish CHAR(1) NOT NULL DEFAULT '1',
  topicnum INT NOT NULL DEFAULT 0,
  postnum INT NOT NULL DEFAULT 0,
  todaynum INT NOT NULL DEFAULT 0,
  topicname VARCHAR(255) NOT NULL DEFAULT '',
  topicid INT NOT NULL DEFAULT 0,
  username VARCHAR(50) NOT NULL DEFAULT '',
  userid INT NOT NULL DEFAULT 0,
  posttime DATETIME,
  PRIMARY KEY (forumid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Forum-wide statistics (single row, id=1)
CREATE TABLE valvovik_forumstat (
  id INT NOT NULL AUTO_INCREMENT,
  usernum INT NOT NULL DEFAULT 0,
  topicnum INT NOT NULL DEFAULT 0,
  postnum INT NOT NULL DEFAULT 0,
  todaynum INT NOT NULL DEFAULT 0,
  username VARCHAR(50) NOT NULL DEFAULT '',
  userid INT NOT NULL DEFAULT 0,
  yesterdaynum INT NOT NULL DEFAULT 0,
  maxnum INT NOT NULL DEFAULT 0,
  maxdate DATETIME NOT NULL,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Friends (only deleted by id in the code)
CREATE TABLE valvovik_friend (
  id INT NOT NULL AUTO_INCREMENT,
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Grades (credit given to a post by a moderator)
CREATE TABLE valvovik_gradelog (
  threadid INT NOT NULL DEFAULT 0,
  reason VARCHAR(255) NOT NULL DEFAULT '',
  credit INT NOT NULL DEFAULT 0,
  username VARCHAR(50) NOT NULL DEFAULT '',
  userid INT NOT NULL DEFAULT 0,
  topicid INT NOT NULL DEFAULT 0,
  topicname VARCHAR(255) NOT NULL DEFAULT '',
  gradedate DATETIME,
  KEY (topicid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Links; SELECT * reads linkid, linkname, linkread, linkurl, linklogo
CREATE TABLE valvovik_link (
  linkid INT NOT NULL AUTO_INCREMENT,
  linkname VARCHAR(100) NOT NULL DEFAULT '',
  linkread VARCHAR(255) NOT NULL DEFAULT '',
  linkurl VARCHAR(255) NOT NULL DEFAULT '',
  linklogo VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (linkid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Moderator actions on topics (typeid 1 elite, 2 sticky, 3 lock, 4 highlight, 5 move)
CREATE TABLE valvovik_managelog (
  topicid INT NOT NULL DEFAULT 0,
  topicname VARCHAR(255) NOT NULL DEFAULT '',
  userid INT NOT NULL DEFAULT 0,
  username VARCHAR(50) NOT NULL DEFAULT '',
  opdate DATETIME,
  typeid INT NOT NULL DEFAULT 0,
  KEY (topicid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Moderators; SELECT * reads masterid, userid, username, masterarea, mastertype (1 board, else forum)
CREATE TABLE valvovik_master (
  masterid INT NOT NULL AUTO_INCREMENT,
  userid INT NOT NULL DEFAULT 0,
  username VARCHAR(50) NOT NULL DEFAULT '',
  masterarea INT NOT NULL DEFAULT 0,
  mastertype INT NOT NULL DEFAULT 0,
  PRIMARY KEY (masterid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Private messages
CREATE TABLE valvovik_msg (
  msgid INT NOT NULL AUTO_INCREMENT,
  revuid INT NOT NULL DEFAULT 0,
  revuname VARCHAR(50) NOT NULL DEFAULT '',
  senduid INT NOT NULL DEFAULT 0,
  senduname VARCHAR(50) NOT NULL DEFAULT '',
  sendtime DATETIME,
  title VARCHAR(255) NOT NULL DEFAULT '',
  content TEXT,
  PRIMARY KEY (msgid),
  KEY (revuid),
  KEY (senduid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Security questions; SELECT * reads id, question, answer
CREATE TABLE valvovik_question (
  id INT NOT NULL AUTO_INCREMENT,
  question VARCHAR(255) NOT NULL DEFAULT '',
  answer VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (id)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Ranks by online minutes; SELECT * reads rankid, rankname, rankpic, startnum
CREATE TABLE valvovik_rank (
  rankid INT NOT NULL AUTO_INCREMENT,
  rankname VARCHAR(50) NOT NULL DEFAULT '',
  rankpic VARCHAR(255) NOT NULL DEFAULT '',
  startnum INT NOT NULL DEFAULT 0,
  PRIMARY KEY (rankid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Posts (a topic's first post and its replies)
CREATE TABLE valvovik_thread (
  threadid INT NOT NULL AUTO_INCREMENT,
  topicid INT NOT NULL DEFAULT 0,
  userid INT NOT NULL DEFAULT 0,
  username VARCHAR(50) NOT NULL DEFAULT '',
  posttime DATETIME,
  content MEDIUMTEXT,
  postip VARCHAR(50) NOT NULL DEFAULT '',
  auditstatus CHAR(1) NOT NULL DEFAULT '1',
  PRIMARY KEY (threadid),
  KEY (topicid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Topics (toptype '0' normal, '1' sticky in forum, '3' sticky everywhere)
CREATE TABLE valvovik_topic (
  topicid INT NOT NULL AUTO_INCREMENT,
  forumid INT NOT NULL DEFAULT 0,
  topicname VARCHAR(255) NOT NULL DEFAULT '',
  typeid INT NOT NULL DEFAULT 1,
  username VARCHAR(50) NOT NULL DEFAULT '',
  userid INT NOT NULL DEFAULT 0,
  posttime DATETIME,
  replyname VARCHAR(50) NOT NULL DEFAULT '',
  replytime DATETIME,
  hitnum INT NOT NULL DEFAULT 0,
  replynum INT NOT NULL DEFAULT 0,
  toptype CHAR(1) NOT NULL DEFAULT '0',
  besttype INT NOT NULL DEFAULT 0,
  islock INT NOT NULL DEFAULT 0,
  ishighlight INT NOT NULL DEFAULT 0,
  color VARCHAR(20) NOT NULL DEFAULT '',
  bold VARCHAR(20) NOT NULL DEFAULT '',
  italic VARCHAR(20) NOT NULL DEFAULT '',
  managestatus INT NOT NULL DEFAULT 0,
  gradestatus INT NOT NULL DEFAULT 0,
  auditstatus CHAR(1) NOT NULL DEFAULT '1',
  PRIMARY KEY (topicid),
  KEY (forumid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- Users (password: lower-case hex MD5)
CREATE TABLE valvovik_user (
  userid INT NOT NULL AUTO_INCREMENT,
  username VARCHAR(50) NOT NULL,
  password VARCHAR(32) NOT NULL DEFAULT '',
  email VARCHAR(100) NOT NULL DEFAULT '',
  regip VARCHAR(50) NOT NULL DEFAULT '',
  regdate DATETIME,
  loginip VARCHAR(50) NOT NULL DEFAULT '',
  logintime DATETIME,
  loginnum INT NOT NULL DEFAULT 0,
  postnum INT NOT NULL DEFAULT 0,
  elitenum INT NOT NULL DEFAULT 0,
  credit INT NOT NULL DEFAULT 0,
  timenum INT NOT NULL DEFAULT 0,
  usergroupid INT NOT NULL DEFAULT 0,
  admingroupid INT NOT NULL DEFAULT 0,
  rankid INT NOT NULL DEFAULT 0,
  PRIMARY KEY (userid),
  UNIQUE KEY (username)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- User groups (type 1 built in, type 2 reached by credit from startcredit); switches 1 = allowed
CREATE TABLE valvovik_usergroup (
  usergroupid INT NOT NULL AUTO_INCREMENT,
  usergroupname VARCHAR(50) NOT NULL DEFAULT '',
  visit INT NOT NULL DEFAULT 0,
  viewtopic INT NOT NULL DEFAULT 0,
  viewthread INT NOT NULL DEFAULT 0,
  viewuser INT NOT NULL DEFAULT 0,
  post INT NOT NULL DEFAULT 0,
  reply INT NOT NULL DEFAULT 0,
  startcredit INT NOT NULL DEFAULT 0,
  type INT NOT NULL DEFAULT 2,
  PRIMARY KEY (usergroupid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;

-- User profile, one row per user
CREATE TABLE valvovik_userinfo (
  userid INT NOT NULL,
  gender INT NOT NULL DEFAULT 0,
  nickname VARCHAR(50) NOT NULL DEFAULT '',
  headpic VARCHAR(255) NOT NULL DEFAULT '',
  signature TEXT,
  birthday VARCHAR(20) NOT NULL DEFAULT '',
  location VARCHAR(100) NOT NULL DEFAULT '',
  qq VARCHAR(20) NOT NULL DEFAULT '',
  taobao VARCHAR(50) NOT NULL DEFAULT '',
  msn VARCHAR(100) NOT NULL DEFAULT '',
  blog VARCHAR(255) NOT NULL DEFAULT '',
  site VARCHAR(255) NOT NULL DEFAULT '',
  PRIMARY KEY (userid)
) ENGINE=InnoDB DEFAULT CHARSET=utf8mb4;


-- Seed data

INSERT INTO valvovik_config (id, forumname, forumlogo, sitename, siteurl, contactmail, icp,
  forumstatus, reason, keyword, description, titleadd,
  defaultfield, defaultmode, pertopicnum, hotnum, fasttopic, perthreadnum, fastreply, threadunit,
  openreg, audituser, showdoc, doccontext, sendmsg, msgtitle, msgcontext,
  logincode, regcode, postcode, replycode, loginquestion, regquestion, postquestion, replyquestion,
  smtpadress, smtpport, usessl, sslport, sendemail, smtpusername, smtppassword, containusername)
VALUES (1, 'Valvovik', '', 'Valvovik', 'http://localhost:8080/', 'admin@localhost', '',
  0, '论坛维护中，请稍后再来。', 'Valvovik,论坛', 'Valvovik 社区论坛', 'Valvovik 社区',
  1, 2, 20, 10, 1, 10, 1, '楼',
  1, 0, 0, '欢迎注册 Valvovik。请遵守论坛规则，文明发言。', 1, '欢迎加入 Valvovik', '你好！欢迎加入 Valvovik 社区，祝你在这里玩得开心。',
  0, 0, 0, 0, 0, 0, 0, 0,
  '', 25, 0, 465, '', '', '', 0);

INSERT INTO valvovik_forumstat (id, usernum, topicnum, postnum, todaynum, username, userid, yesterdaynum, maxnum, maxdate)
VALUES (1, 1, 0, 0, 0, 'admin', 1, 0, 0, NOW());

INSERT INTO valvovik_credit (id, postcredit, replycredit, elitecredit) VALUES (1, 2, 1, 5);

INSERT INTO valvovik_ad (id, adtype, adcode, adpic, adurl, adflash)
VALUES (1, 1, '欢迎光临 Valvovik 社区', '', '', '');

INSERT INTO valvovik_usergroup (usergroupid, usergroupname, visit, viewtopic, viewthread, viewuser, post, reply, startcredit, type) VALUES
  (1, '游客', 1, 1, 1, 1, 0, 0, 0, 1),
  (2, '禁止IP', 0, 0, 0, 0, 0, 0, 0, 1),
  (5, '等待审核', 1, 1, 1, 1, 0, 0, 0, 1),
  (6, '版主', 1, 1, 1, 1, 1, 1, 0, 1),
  (7, '超级版主', 1, 1, 1, 1, 1, 1, 0, 1),
  (8, '管理员', 1, 1, 1, 1, 1, 1, 0, 1),
  (9, '新手上路', 1, 1, 1, 1, 1, 1, 0, 2),
  (10, '中级会员', 1, 1, 1, 1, 1, 1, 100, 2);

INSERT INTO valvovik_cutline (usergroupid, usergroupname, cutlinepic, cutlineorder) VALUES
  (8, '管理员', 'images/online_admin.gif', 1),
  (7, '超级版主', 'images/online_supermod.gif', 2),
  (6, '版主', 'images/online_moderator.gif', 3),
  (1, '会员', 'images/online_member.gif', 4);

INSERT INTO valvovik_rank (rankid, rankname, rankpic, startnum) VALUES
  (1, '新手', 'images/rank1.gif', 0),
  (2, '老手', 'images/rank2.gif', 600);

INSERT INTO valvovik_admingroup (admingroupid, admingroupname, toptype, elitetype, highlight, movetopic, locktopic,
  deltopic, score, delthread, shieldthread, viewip, banip, banuser, edituser) VALUES
  (1, '管理员', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1'),
  (2, '超级版主', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1'),
  (3, '版主', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1', '1');

INSERT INTO valvovik_question (id, question, answer) VALUES (1, '1+1=?', '2');

INSERT INTO valvovik_board (boardid, boardname, boardorder) VALUES (1, 'Valvovik 社区', 1);

INSERT INTO valvovik_forum (forumid, ischild, belongid, isshow, forumname, forumread, color, forumorder,
  showsub, rule, keyword, auditpublish, topicnum, postnum, todaynum)
VALUES (1, 0, 1, 1, 'Valvovik 讨论区', '综合讨论', '', 1, 1, '请文明发言。', 'Valvovik', '1', 0, 0, 0);

-- admin / admin (password is MD5KeyGenerator.getKeyText("admin"))
INSERT INTO valvovik_user (userid, username, password, email, regip, regdate, loginip, logintime,
  usergroupid, admingroupid, rankid)
VALUES (1, 'admin', '21232f297a57a5a743894a0e4a801fc3', 'admin@localhost', '127.0.0.1', NOW(), '127.0.0.1', NOW(),
  8, 1, 1);

INSERT INTO valvovik_userinfo (userid) VALUES (1);
