/*
 * Carries the four texts of a popup dialog: its title, its body content and the labels of its
 * cancel and confirm buttons.
 */
package com.pelvedex.waimai.model;

/**
 * 弹出框配置
 */
public class NotificationAlertConfig {

    /**
     * title : 标题
     * content : 内容
     * cancel_btn : 取消按钮
     * ok_btn : 确定按钮
     */

    private String title;
    private String content;
    private String cancel_btn;
    private String ok_btn;

    /**
     * Arguments map in order to title, content, cancel label and confirm label. There is no
     * no-argument constructor, so callers must pass all four, though null is accepted for any of
     * them.
     */
    public NotificationAlertConfig(String title, String content, String cancel_btn, String ok_btn) {
        this.title = title;
        this.content = content;
        this.cancel_btn = cancel_btn;
        this.ok_btn = ok_btn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCancel_btn() {
        return cancel_btn;
    }

    public void setCancel_btn(String cancel_btn) {
        this.cancel_btn = cancel_btn;
    }

    public String getOk_btn() {
        return ok_btn;
    }

    public void setOk_btn(String ok_btn) {
        this.ok_btn = ok_btn;
    }
}
