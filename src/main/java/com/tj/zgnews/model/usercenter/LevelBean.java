/*
 * Holds a user's level summary and a list of credit rules, nested as UserinfoEntity and
 * CreditruleEntity and filled from JSON by field name. All numbers are kept as strings, so exp1,
 * needscore, exp and percent must be parsed before comparing them or drawing progress. Missing
 * keys leave the matching fields null.
 */
package com.tj.zgnews.model.usercenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class LevelBean {

    /**
     * userinfo : {"uid":"22","level":"Lv0","exp1":"0","needscore":"60","exp":"0","percent":0}
     * creditrule : [{"rulename":"登录","addscore":"0","toplimit":""},{"rulename":"评论","addscore":"0","toplimit":""},{"rulename":"签到","addscore":"1","toplimit":"可参加抽奖：2次"}]
     */

    private UserinfoEntity userinfo;/*用户等级信息*/
    /**
     * List order follows the JSON array; the sample has three rules, and a missing key leaves the
     * list null rather than empty.
     */
    private List<CreditruleEntity> creditrule;  /*规则*/

    public void setUserinfo(UserinfoEntity userinfo) {
        this.userinfo = userinfo;
    }

    public void setCreditrule(List<CreditruleEntity> creditrule) {
        this.creditrule = creditrule;
    }

    public UserinfoEntity getUserinfo() {
        return userinfo;
    }

    public List<CreditruleEntity> getCreditrule() {
        return creditrule;
    }

    /**
     * Sample values are exp1 0, needscore 60, exp 0 and percent 0 at level Lv0; these numeric
     * fields are independent strings, and nothing here keeps them consistent.
     */
    public static class UserinfoEntity {
        /**
         * uid : 22
         * level : Lv0
         * exp1 : 0
         * needscore : 60
         * exp : 0
         * percent : 0
         */

        private String uid; /*用户ID*/
        /**
         * avatar_path is in the class but not in the sample userinfo, so it is null when absent.
         */
        private String avatar_path; /*用户头像地址*/
        private String level;   /*用户等级*/
        private String exp1;    /*用户当前经验*/
        private String needscore;   /*距离下一级还需要的经验*/
        private String exp; /*下一级总经验*/
        /**
         * In the sample, percent is the JSON number 0; Gson's string adapter accepts a number and
         * stores it as "0".
         */
        private String percent; /*当前经验占下一级所需经验百分比*/


        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setAvatar_path(String avatar_path) {
            this.avatar_path = avatar_path;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setExp1(String exp1) {
            this.exp1 = exp1;
        }

        public void setNeedscore(String needscore) {
            this.needscore = needscore;
        }

        public String getUid() {
            return uid;
        }

        public String getAvatar_path() {
            return avatar_path;
        }

        public String getLevel() {
            return level;
        }

        public String getExp1() {
            return exp1;
        }

        public String getNeedscore() {
            return needscore;
        }

        public String getExp() {
            return exp;
        }

        public void setExp(String exp) {
            this.exp = exp;
        }

        public String getPercent() {
            return percent;
        }

        public void setPercent(String percent) {
            this.percent = percent;
        }
    }

    /**
     * One rule row. toplimit is free text and is empty in two of the sample rules, while rewardnum
     * and lognum have no sample and stay null when absent. getItemType always returns 0, so every
     * rule uses one adapter layout.
     */
    public static class CreditruleEntity implements MultiItemEntity {
        /**
         * rulename : 登录
         * addscore : 0
         * toplimit : 可参加抽奖：2次
         */
        private String rulename;
        /**
         * addscore is a numeric string: "1" for one sample rule and "0" for the others.
         */
        private String addscore;
        private String toplimit;
        private String rewardnum;
        private String lognum;

        public void setRulename(String rulename) {
            this.rulename = rulename;
        }

        public void setAddscore(String addscore) {
            this.addscore = addscore;
        }

        public void setToplimit(String toplimit) {
            this.toplimit = toplimit;
        }

        public String getRulename() {
            return rulename;
        }

        public String getAddscore() {
            return addscore;
        }

        public String getToplimit() {
            return toplimit;
        }

        public String getRewardnum() {
            return rewardnum;
        }

        public void setRewardnum(String rewardnum) {
            this.rewardnum = rewardnum;
        }

        public String getLognum() {
            return lognum;
        }

        public void setLognum(String lognum) {
            this.lognum = lognum;
        }

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
