/*
 * Shows the teacher details layout, setting it in onCreate and also reporting the same layout id
 * through layoutResID.
 */
package cn.ralvotra.android.activity;

import android.os.Bundle;

import cn.ralvotra.android.R;
import cn.ralvotra.android.base.BaseAty;

public class TeacherDetailsAty extends BaseAty {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_details);
    }

    @Override
    public int layoutResID() {
        return R.layout.activity_teacher_details;
    }

}
