package com.tencent.qqlive.mediaad.view.preroll.float_form.data;

/**
 * 数据接口
 */
public interface IFormData {
    /**
     * 输入框未获得焦点前的对应hint
     */
    String getHint();

    /**
     * 输入框获得焦点后弹出键盘，后续输入内容时对应hint
     */
    String getKeyBoardHint();

    /**
     * 输入框格式错误时对应hint
     */
    String getErrorHint();

    /**
     * 输入框输入内容最大长度
     */
    int getMaxLength();

    /**
     * 输入框唯一id
     */
    String getInputId();

    /**
     * 输入框正则表达式
     */
    String getRegular();
}
