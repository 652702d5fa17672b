/*
 * Extends TypeToken so Gson can recover the full ArrayList of ResponseGetRequireInfoBean type at
 * runtime when parsing the requirement reply.
 */
package project.sirui.newsrapp.searchparts;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import project.sirui.newsrapp.searchparts.bean.ResponseGetRequireInfoBean;

 class RequireInfoListType extends TypeToken<ArrayList<ResponseGetRequireInfoBean>> {
     final RequireInfoCallback owner;

     RequireInfoListType(RequireInfoCallback owner) {
         this.owner = owner;
     }
 }
