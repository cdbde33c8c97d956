/*
 * Gson model that wraps a list of AllPlaces under the JSON key allPlacesArrayList; @Expose marks
 * the field for Gson setups that exclude unannotated fields.
 */
package com.solratec.forecast4u.JsonUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Response {

    @Expose
    @SerializedName("allPlacesArrayList")
   ArrayList<AllPlaces> allPlacesArrayList = new ArrayList<>();

    public Response(ArrayList<AllPlaces> allPlacesArrayList) {
        this.allPlacesArrayList = allPlacesArrayList;
    }

    public ArrayList<AllPlaces> getAllPlacesArrayList() {
        return allPlacesArrayList;
    }


}
