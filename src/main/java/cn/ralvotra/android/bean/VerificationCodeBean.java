/*
 * Adds nothing to BaseBean; all its content comes from there.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

public class VerificationCodeBean extends BaseBean {
}
