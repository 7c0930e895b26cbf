/*
 * Handles the class-list reply for BindTaobaoFragment, showing its progress bar from onStart until
 * onFinish. With subClasses false, it parses the reply as a JSON array of ClassifyBean, keeps only
 * entries whose parentid is "0" and writes them into the fragment's classifies while both spinners
 * get their class names in the same order.
 */
package taobao.bind;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import javabean.ClassifyBean;

import org.json.JSONArray;
import org.json.JSONException;

import customview.BaseHttpCallback;

import utils.JsonParser;

class CategoryLoadCallback extends BaseHttpCallback {

    final BindTaobaoFragment fragment;
    final boolean subClasses;

    CategoryLoadCallback(BindTaobaoFragment fragment, boolean subClasses) {
        this.fragment = fragment;
        this.subClasses = subClasses;
    }

    @Override
    public void onStart() {
        fragment.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public void onSuccess(String result) {
        Log.e("TAG", "result=" + result);
        try {
            if (!subClasses) {
                List<ClassifyBean> list = JsonParser.parseArray(new JSONArray(result), ClassifyBean.class);
                // An empty reply leaves classifies and the spinners as they were.
                if (list.size() > 0) {
                    fragment.classifies = new ArrayList<>();
                    List<String> items = new ArrayList<>();
                    for (ClassifyBean clazz : list) {
                        if (clazz.getParentid().equals("0")) {
                            fragment.classifies.add(clazz);
                            items.add(clazz.getClassname());
                        }
                    }
                    // Items and listeners are set only when at least one top-level class exists;
                    // otherwise classifies is left as an empty list and the spinners are
                    // untouched.
                    if (items.size() > 0) {
                        fragment.typeSpinner1.setItems(items);
                        fragment.typeSpinner2.setItems(items);
                        fragment.typeSpinner1.setOnItemSelectedListener(fragment);
                        fragment.typeSpinner2.setOnItemSelectedListener(fragment);
                    }

                }
            }
        } catch (JSONException e) {
        }
    }

    @Override
    public void onFinish() {
        fragment.progressBar.setVisibility(View.GONE);
    }
}
