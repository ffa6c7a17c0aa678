package com.example.jbprint.util;

import java.util.List;

public class Def2Val {
    // Treats null, the text "null", a quoted empty string ("\"\"") and "" as having no value
    public static Boolean strNotNUllBoolean(String s){
        if (s == null){ return false;}
        if (s.equals("\"\"")){ return false;}
        // Matching is exact and case-sensitive, so "NULL" or "  " still counts as a value.
        if (s.equals("null")){ return false;}
        if (s.length() == 0 ){ return false;}
        return true;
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
