package com.example.jbprint.util;

import java.util.List;

public class Def2Val {
    // Treats null, the text "null", a quoted empty string ("\"\"") and "" as having no value
    public static Boolean strNotNUllBoolean(String s){
        Boolean res = true;
        if (s == null){ res = false; return res;}
        if (s.equals("\"\"")){ res = false; return res;}
        // Matching is exact and case-sensitive, so "NULL" or "  " still counts as a value.
        if (s.equals("null")){ res = false; return res;}
        if (s.length() == 0 ){ res = false; return res;}
        return res;
    }

    // A list holding only a single null element counts as empty
    public static <E> boolean isSz(List<E> list){
        boolean res = true;
        if(list == null ) res=false;
        else if (list.size()==0) res=false;
        else if( list.size() == 1 && list.get(0)==null) res=false;
        return res;
    }
}
