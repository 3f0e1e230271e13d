/*
 * Carries one internal message record. Readable fields describe the item: author, title, content,
 * reach, expiry, receiver, counters, lists and attachment. Setter-only fields such as 登录工号, 登录权限,
 * 登录从属 and 登录从属工号 let a caller attach its own login context to the same object; they are never
 * read back through this class. Getter-only fields (ID, AID, 评论, 发出时间, 原姓名, 原日期) cannot be
 * assigned here, so on a newly built instance they report null.
 */
package com.brirezo.hcbapplication.Bean;

import java.io.Serializable;
import java.util.Date;

public class u5185u90e8u6c9fu901au8bb0u5f55Bean implements Serializable {
    /**
     * ID and AID are boxed Integers with getters only, so code that builds a new record cannot set
     * them and they stay null.
     */
    private Integer ID;
    private Integer AID;
    private String 类别;
    /**
     * 从属 has a setter but no getter, so its value cannot be read back through this class.
     */
    private Integer 从属;
    private String 部门;
    private String 工号;
    private String 姓名;
    private String 登录从属工号;
    private String 标题;
    private String 内容;
    /**
     * 价值, 阅读, 点赞 and 评论 are boxed Integers. A missing count is null, and adding to one without a
     * null check throws on unboxing.
     */
    private Integer 价值;
    private Date 发布日期;
    private String 发布范围;
    private Date 有效期;
    private String 推送;
    private String 接收人;
    private String 接收人工号;
    private Date 接收日期;
    private Integer 阅读;
    /**
     * 阅读列表 and 点赞列表 are plain Strings kept beside the counters 阅读 and 点赞. Setting one never
     * updates the other, so a caller that changes a list must set the matching count too.
     */
    private String 阅读列表;
    private Integer 点赞;
    private String 点赞列表;
    private Integer 评论;
    private String 附件;
    private Date 发出时间;
    private String 原姓名;
    private Date 原日期;
    /**
     * The 登录 fields sit beside 工号, 姓名 and 部门 without replacing them, so one instance can hold both
     * the record's author and the caller's login at once.
     */
    private String 登录工号;
    private Integer 登录权限;
    private String 登录从属;

    public Integer getID() {
        return ID;
    }

    public Integer getAID() {
        return AID;
    }

    public String get类别() {
        return 类别;
    }

    public void set类别(String 类别) {
        this.类别 = 类别;
    }

    public void set从属(Integer 从属) {
        this.从属 = 从属;
    }

    public String get部门() {
        return 部门;
    }

    public void set部门(String 部门) {
        this.部门 = 部门;
    }

    public String get工号() {
        return 工号;
    }

    public void set工号(String 工号) {
        this.工号 = 工号;
    }

    public String get姓名() {
        return 姓名;
    }

    public void set姓名(String 姓名) {
        this.姓名 = 姓名;
    }

    public void set登录从属工号(String 登录从属工号) {
        this.登录从属工号 = 登录从属工号;
    }

    public String get标题() {
        return 标题;
    }

    public void set标题(String 标题) {
        this.标题 = 标题;
    }

    public String get内容() {
        return 内容;
    }

    public void set内容(String 内容) {
        this.内容 = 内容;
    }

    public Integer get价值() {
        return 价值;
    }

    public void set价值(Integer 价值) {
        this.价值 = 价值;
    }

    public Date get发布日期() {
        return 发布日期;
    }

    /**
     * Stores the caller's Date object itself, so mutating that Date afterwards changes this record
     * as well.
     */
    public void set发布日期(Date 发布日期) {
        this.发布日期 = 发布日期;
    }

    public String get发布范围() {
        return 发布范围;
    }

    public void set发布范围(String 发布范围) {
        this.发布范围 = 发布范围;
    }

    public Date get有效期() {
        return 有效期;
    }

    public void set有效期(Date 有效期) {
        this.有效期 = 有效期;
    }

    public String get推送() {
        return 推送;
    }

    public void set推送(String 推送) {
        this.推送 = 推送;
    }

    public String get接收人() {
        return 接收人;
    }

    public void set接收人(String 接收人) {
        this.接收人 = 接收人;
    }

    public String get接收人工号() {
        return 接收人工号;
    }

    public void set接收人工号(String 接收人工号) {
        this.接收人工号 = 接收人工号;
    }

    public Date get接收日期() {
        return 接收日期;
    }

    public void set接收日期(Date 接收日期) {
        this.接收日期 = 接收日期;
    }

    public Integer get阅读() {
        return 阅读;
    }

    public void set阅读(Integer 阅读) {
        this.阅读 = 阅读;
    }

    public String get阅读列表() {
        return 阅读列表;
    }

    public void set阅读列表(String 阅读列表) {
        this.阅读列表 = 阅读列表;
    }

    public Integer get点赞() {
        return 点赞;
    }

    public void set点赞(Integer 点赞) {
        this.点赞 = 点赞;
    }

    public String get点赞列表() {
        return 点赞列表;
    }

    public void set点赞列表(String 点赞列表) {
        this.点赞列表 = 点赞列表;
    }

    public Integer get评论() {
        return 评论;
    }

    public String get附件() {
        return 附件;
    }

    public void set附件(String 附件) {
        this.附件 = 附件;
    }

    public Date get发出时间() {
        return 发出时间;
    }

    public String get原姓名() {
        return 原姓名;
    }

    public Date get原日期() {
        return 原日期;
    }

    public void set登录工号(String 登录工号) {
        this.登录工号 = 登录工号;
    }

    public void set登录权限(Integer 登录权限) {
        this.登录权限 = 登录权限;
    }

    public void set登录从属(String 登录从属) {
        this.登录从属 = 登录从属;
    }
}
