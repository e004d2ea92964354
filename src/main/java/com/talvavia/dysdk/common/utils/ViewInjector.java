/*
 * Injects layouts and resources by name through reflection into an Activity, a Dialog or a View.
 * For activities and dialogs, the class-level LayoutInject names a layout that is set as the
 * content view first so that VIEW fields can then be found. Each ResInject field of the class and
 * its direct superclass is looked up in the app package by name and type. VIEW gets the found
 * view, STRING the resolved text, and STYLE, LAYOUT_ID, DIMEN_ID and DRAWABLE_ID the raw int id. A
 * failure on one field is printed, and the remaining fields still run.
 */
package com.talvavia.dysdk.common.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Resources;
import android.view.View;

import com.talvavia.dysdk.common.annotation.LayoutInject;
import com.talvavia.dysdk.common.annotation.ResInject;
import com.talvavia.dysdk.common.annotation.ResInjectType;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public final class ViewInjector {

    /**
     * A null activity throws at once. A class without LayoutInject returns before any field is
     * touched, even if it has ResInject fields.
     */
    public static void injectActivity(Activity activity) {
        if(activity==null){
            throw new NullPointerException("activity is null");
        }

        LayoutInject layoutInject = activity.getClass().getAnnotation(LayoutInject.class);
        if (layoutInject == null) {
            return;
        }

        // getIdentifier returns 0 when no layout has that name in the app package. The content
        // view must be set before the field loop, since VIEW lookups search it.
        int layoutId = activity.getResources().getIdentifier(layoutInject.value(), "layout", activity.getPackageName());
        activity.setContentView(layoutId);

        // An empty list ends here, after the layout has already been set.
        List<Field> fieldList = findInjectableFields(activity.getClass());
        if(fieldList.size()==0){
            return;
        }

        for(Field field:fieldList){
            // Needed because injected fields such as ProcessDialog.messageView are private.
            field.setAccessible(true);
            ResInject resInject = field.getAnnotation(ResInject.class);
            if (resInject == null) {
                continue;
            }

            if (resInject.name() == null || resInject.name().trim().isEmpty() || resInject.type() == null) {
                continue;
            }

            ResInjectType resInjectType = resInject.type();

            Object object = null;
            try {
                String resName = resInject.name();
                String packageName = activity.getPackageName();
                Resources resources = activity.getResources();
                // The type decides the resource kind passed to getIdentifier: VIEW uses "id",
                // STRING "string", STYLE "style", LAYOUT_ID "layout", DIMEN_ID "dimen" and
                // DRAWABLE_ID "drawable". An unknown name gives id 0, so an id-type field is set
                // to 0.
                if(ResInjectType.VIEW.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "id", packageName);
                    object = activity.findViewById(resId);
                }else if(ResInjectType.STRING.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "string", packageName);
                    object = resources.getString(resId);
                }else if(ResInjectType.STYLE.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "style", packageName);
                    object = resId;
                }else if(ResInjectType.LAYOUT_ID.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "layout", packageName);
                    object = resId;
                }else if(ResInjectType.DIMEN_ID.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "dimen", packageName);
                    object = resId;
                }else if(ResInjectType.DRAWABLE_ID.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "drawable", packageName);
                    object = resId;
                }

                // findViewById returns null when no view matches, so a VIEW field with no match
                // keeps its old value instead of being set to null.
                if(object!=null){
                    field.set(activity,object);
                }
            } catch (Exception e) {
                // Catches, for example, Resources.NotFoundException from getString on an id of 0,
                // and IllegalArgumentException when the value does not fit the field type, such as
                // an int id put into a TextView field.
                e.printStackTrace();
            }

        }
    }

    /**
     * Same steps as injectActivity, with resources and package name taken from
     * dialog.getContext(). BaseDialog.onCreate calls this after super.onCreate, and that is where
     * ProcessDialog gets its layout and messageView.
     */
    public static void injectDialog(Dialog dialog) {
        if(dialog==null){
            throw new NullPointerException("dialog is null");
        }

        LayoutInject layoutInject = dialog.getClass().getAnnotation(LayoutInject.class);
        if (layoutInject == null) {
            return;
        }

        int layoutId = dialog.getContext().getResources().getIdentifier(layoutInject.value(), "layout", dialog.getContext().getPackageName());
        dialog.setContentView(layoutId);

        List<Field> fieldList = findInjectableFields(dialog.getClass());
        if(fieldList.size()==0){
            return;
        }

        for(Field field:fieldList){
            field.setAccessible(true);
            ResInject resInject = field.getAnnotation(ResInject.class);
            if (resInject == null) {
                continue;
            }

            if (resInject.name() == null || resInject.name().trim().isEmpty() || resInject.type() == null) {
                continue;
            }

            ResInjectType resInjectType = resInject.type();

            String resName = resInject.name();
            String packageName = dialog.getContext().getPackageName();
            Object object = null;

            try {
                Resources resources = dialog.getContext().getResources();
                if(ResInjectType.VIEW.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "id", packageName);
                    object = dialog.findViewById(resId);
                }else if(ResInjectType.STRING.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "string", packageName);
                    object = resources.getString(resId);
                }else if(ResInjectType.STYLE.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "style", packageName);
                    object = resId;
                }else if(ResInjectType.LAYOUT_ID.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "layout", packageName);
                    object = resId;
                }else if(ResInjectType.DIMEN_ID.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "dimen", packageName);
                    object = resId;
                }else if(ResInjectType.DRAWABLE_ID.equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "drawable", packageName);
                    object = resId;
                }

                if(object!=null){
                    field.set(dialog,object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Has no layout step, so the view must already hold its children. Types are compared by their
     * value() strings rather than by enum identity. The id lookup uses view.getResources() with
     * the package of view.getContext().
     */
    public static void injectView(View view) {
        if(view==null){
            throw new NullPointerException("view is null");
        }
        List<Field> fieldList = findInjectableFields(view.getClass());
        if(fieldList.size()==0){
            return;
        }

        for(Field field:fieldList){
            field.setAccessible(true);
            ResInject resInject = field.getAnnotation(ResInject.class);
            if (resInject == null) {
                continue;
            }

            if (resInject.name() == null || resInject.name().trim().isEmpty() || resInject.type() == null) {
                continue;
            }

            String resInjectType = resInject.type().value();

            String resName = resInject.name();

            try {
                String packageName = view.getContext().getPackageName();
                Object object = null;
                Resources resources = view.getResources();
                if(ResInjectType.VIEW.value().equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "id", packageName);
                    // findViewById on a View searches only that view and its descendants.
                    object = view.findViewById(resId);
                }else if(ResInjectType.STRING.value().equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "string", packageName);
                    object = resources.getString(resId);
                }else if(ResInjectType.STYLE.value().equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "style", packageName);
                    object = resId;
                }else if(ResInjectType.LAYOUT_ID.value().equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "layout", packageName);
                    object = resId;
                }else if(ResInjectType.DIMEN_ID.value().equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "dimen", packageName);
                    object = resId;
                }else if(ResInjectType.DRAWABLE_ID.value().equals(resInjectType)){
                    int resId = resources.getIdentifier(resName, "drawable", packageName);
                    object = resId;
                }

                if(object!=null){
                    field.set(view,object);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects fields that carry a ResInject with a non-blank name and a type, from the class
     * itself and its direct superclass only, with the class's own fields first. Fields declared
     * further up are never seen. Example: for ProcessDialog it scans ProcessDialog, which yields
     * messageView, then BaseDialog, which has no such field, and never looks at Dialog.
     */
    private static List<Field> findInjectableFields(Class clazz){
        List<Field> fieldList=new ArrayList<>();
        Field[] fields = clazz.getDeclaredFields();
        if(fields!=null&&fields.length>0){
            for(Field field:fields){
                field.setAccessible(true);
                ResInject resInject = field.getAnnotation(ResInject.class);
                if (resInject == null) {
                    continue;
                }

                if (resInject.name() == null || resInject.name().trim().isEmpty() || resInject.type() == null) {
                    continue;
                }

                fieldList.add(field);
            }
        }

        Class superClass = clazz.getSuperclass();
        if(superClass!=null){
            Field[] superFields = superClass.getDeclaredFields();
            if (superFields != null && superFields.length > 0) {
                for (Field field : superFields) {
                    field.setAccessible(true);
                    ResInject resInject = field.getAnnotation(ResInject.class);
                    if (resInject == null) {
                        continue;
                    }

                    if (resInject.name() == null || resInject.name().trim().isEmpty() || resInject.type() == null) {
                        continue;
                    }

                    fieldList.add(field);
                }
            }
        }
        return fieldList;
    }
}
