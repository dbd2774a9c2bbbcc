package app.adapter;

import android.content.Context;

import com.velvoza.hanggongefamily.R;

import o4.c_2;
import o4.f_2;

public class StructureAdapter extends c_2<String, f_2> {
    public Context context;

    public StructureAdapter(Context context, int layoutId) {
        super(layoutId);
        this.context = context;
    }

    @Override
    public void i0(f_2 helper, String item) {

        helper.B0(R.id.tv_structure, item);
        // Only the row whose j() equals d() - 1 passes false for iv_arrow. Every other row passes
        // true.
        if (helper.j()==d()-1) {
            helper.h0(R.id.iv_arrow, false);
        } else {
            helper.h0(R.id.iv_arrow, true);
        }
    }
}
