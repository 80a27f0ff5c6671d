/*
 * Base for list row holders: the constructor inflates the row through createItemView, fills the
 * subclass's @Bind fields with ButterKnife, and tags the view with the holder so getTag returns
 * it.
 */
package com.dorratra.zcjh.holder;

import android.view.View;

import butterknife.ButterKnife;

//base 最低层adapter的封装
public abstract class BaseHolder<T> {
    View view;

    public BaseHolder(){
        // This runs before the subclass's field initializers, so createItemView must not rely on
        // the subclass's own fields.
        view = createItemView();
        ButterKnife.bind(this, view);
        view.setTag(this);
    }

    public View getView(){
        return view;
    }

    //创建holder视图对象
    protected abstract View createItemView();
    //使用数据查看控件,holder基类
    public abstract void bindView(T data);
}
