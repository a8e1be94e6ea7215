/*
 * A BaseBean subtype that adds no fields of its own.
 */
package cn.ralvotra.android.bean;

import cn.ralvotra.android.base.BaseBean;

public class StudentInfoBean extends BaseBean {
}
