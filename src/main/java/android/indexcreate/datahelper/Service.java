/*
 * Fetches JSON arrays from fixed server endpoints through HTTPSRequest.Request and turns each
 * element into a model object, copying selected keys as strings. Every request method first writes
 * the URL into strCmd and the raw reply into strRs, then parses strRs. Both fields belong to the
 * instance, so they hold only the latest call's values, and concurrent calls on one instance
 * overwrite each other. A null or empty reply, or any JSONException while parsing, yields null.
 * Array-returning methods also give null for an empty array, while the P_ModelCar methods return
 * an object whose modelCar is left unset.
 */
package android.indexcreate.datahelper;

import android.indexcreate.datamodels.M_Check_In;
import android.indexcreate.datamodels.M_Check_Sheard;
import android.indexcreate.datamodels.M_ModelCar;
import android.indexcreate.datamodels.M_News;
import android.indexcreate.datamodels.M_Video;
import android.indexcreate.datamodels.M_Wallpaper;
import android.indexcreate.datamodels.P_ModelCar;
import android.net.Uri;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Service {
    /**
     * Endpoints queried without parameters; each replies with a JSON array whose element keys are
     * read by the matching method below.
     */
    public final String PATH_getAllSubModel = "http://www.vehicleapp.example/iApp/isuzu/index.php?r=pricesubmodel/getAllSubModel";
    public final String PATE_getNews = "http://www.vehicleapp.example/iApp/isuzu/index.php?r=news/getNews";
    public final String PATE_getWallpaper = "http://www.vehicleapp.example/iApp/isuzu/index.php?r=wallpaper/getDatas";
    public final String PATE_getISUZUIV = "http://www.vehicleapp.example/iApp/isuzu/index.php?r=isuzutv/getAllVideo";
    public final String pATH_getPrice = "http://www.vehicleapp.example/iApp/isuzu/index.php?r=pricesubmodel/getPrice";
    public final String PATH_getAllPlace = "http://www.vehicleapp.example/iApp/isuzu/index.php?r=place/getAllPlace";
    public final String PATH_getAllCheckIn = "http://www.vehicleapp.example/iApp/isuzu/index.php?r=checkin/getAllCheckIn";

    /**
     * Static, so it can be read without creating a Service; none of the methods here use it.
     */
    public static final String PATH_POINT = "http://vehicleapp.example/iApp/isuzu";

    /**
     * strCmd gets the URL sent and strRs the raw reply on every request, so after a call they show
     * what was requested and received.
     */
    public String strCmd = "";
    public String strRs = "";

    public P_ModelCar req_ModelCar() {
        strCmd = PATH_getAllSubModel;
        strRs = HTTPSRequest.Request(strCmd);
        P_ModelCar p_Model = null;
        // A null or empty reply skips parsing entirely and the method returns null.
        if (strRs != null && !strRs.equals("")) {
            // Created before parsing, so a valid but empty array still returns a non-null
            // P_ModelCar with modelCar unset.
            p_Model = new P_ModelCar();
            try {
                JSONArray objArray = new JSONArray(strRs);
                int size = objArray.length();
                if (size > 0) {
                    p_Model.modelCar = new M_ModelCar[size];
                    // Element i of the reply fills slot i, so a 4-element reply gives modelCar[0]
                    // to modelCar[3].
                    for (int i = 0; i < size; i++) {
                        JSONObject objSub = objArray.getJSONObject(i);

                        p_Model.modelCar[i] = new M_ModelCar();
                        // With org.json, get throws JSONException when a key is missing, which
                        // discards the whole result. A JSON null comes back as JSONObject.NULL and
                        // is stored as the string "null", not as Java null.
                        p_Model.modelCar[i].id = objSub.get("id") != null ? objSub.get("id").toString() : null;
                        p_Model.modelCar[i].name = objSub.get("name") != null ? objSub.get("name").toString() : null;
                        p_Model.modelCar[i].s_door = objSub.get("s_door") != null ? objSub.get("s_door").toString() : null;
                        p_Model.modelCar[i].s_name = objSub.get("s_name") != null ? objSub.get("s_name").toString() : null;
                        // create_date is filled from the key spelled crate_date; changing that key
                        // here would make get throw and the whole call return null.
                        p_Model.modelCar[i].create_date = objSub.get("crate_date") != null ? objSub.get("crate_date").toString() : null;
                        p_Model.modelCar[i].model_id = objSub.get("model_id") != null ? objSub.get("model_id").toString() : null;
                        p_Model.modelCar[i].modify_date = objSub.get("modify_date") != null ? objSub.get("modify_date").toString() : null;
                    }
                }
            } catch (JSONException e) {
                Log.e("req_Login", e.toString());
                // One bad element drops everything parsed so far, so the caller gets null rather
                // than a partial array.
                p_Model = null;
                e.printStackTrace();
            }
        } else {
            p_Model = null;
        }

        return p_Model;
    }

    public M_News[] req_News() {
        strCmd = PATE_getNews;
        strRs = HTTPSRequest.Request(strCmd);
        M_News[] model = null;
        if (strRs != null && !strRs.equals("")) {
            try {
                model = null;
                JSONArray objArray = new JSONArray(strRs);
                int size = objArray.length();
                // An empty array leaves model null, so callers cannot tell an empty list from a
                // failed request.
                if (size > 0) {
                    model = new M_News[size];
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = objArray.getJSONObject(i);
                        model[i] = new M_News();
                        model[i].id = obj.get("id") != null ? obj.get("id").toString() : null;
                        model[i].title = obj.get("title") != null ? obj.get("title").toString() : null;
                        model[i].summary = obj.get("summary") != null ? obj.get("summary").toString() : null;
                        model[i].detail = obj.get("detail") != null ? obj.get("detail").toString() : null;
                        model[i].detail_iphone = obj.get("detail_iphone") != null ? obj.get("detail_iphone").toString() : null;
                        model[i].thumbnail = obj.get("thumbnail") != null ? obj.get("thumbnail").toString() : null;
                        model[i].post_time = obj.get("post_time") != null ? obj.get("post_time").toString() : null;
                        model[i].view = obj.get("view") != null ? obj.get("view").toString() : null;
                        // Every field, including view and pdf, is kept as text; a numeric view of
                        // 12 becomes "12".
                        model[i].pdf = obj.get("pdf") != null ? obj.get("pdf").toString() : null;
                    }
                }
            } catch (JSONException e) {
                Log.e("req_Login", e.toString());
                model = null;
                e.printStackTrace();
            }
        } else {
            model = null;
        }

        return model;
    }

    public M_Wallpaper[] req_Wallpaper() {
        strCmd = PATE_getWallpaper;
        strRs = HTTPSRequest.Request(strCmd);
        M_Wallpaper[] model = null;
        // Same flow as req_News: a null reply, a parse error or an empty array all give null.
        if (strRs != null && !strRs.equals("")) {
            try {
                model = null;
                JSONArray objArray = new JSONArray(strRs);
                int size = objArray.length();
                if (size > 0) {
                    model = new M_Wallpaper[size];
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = objArray.getJSONObject(i);
                        model[i] = new M_Wallpaper();
                        model[i].id = obj.get("id") != null ? obj.get("id").toString() : null;
                        model[i].title = obj.get("title") != null ? obj.get("title").toString() : null;
                        model[i].img = obj.get("img") != null ? obj.get("img").toString() : null;
                        model[i].cate_id = obj.get("cate_id") != null ? obj.get("cate_id").toString() : null;
                        model[i].post_time = obj.get("post_time") != null ? obj.get("post_time").toString() : null;
                        model[i].download = obj.get("download") != null ? obj.get("download").toString() : null;
                    }
                }
            } catch (JSONException e) {
                Log.e("req_Login", e.toString());
                model = null;
                e.printStackTrace();
            }
        } else {
            model = null;
        }

        return model;
    }

    public M_Video[] req_TV() {
        strCmd = PATE_getISUZUIV;
        strRs = HTTPSRequest.Request(strCmd);
        M_Video[] model = null;
        if (strRs != null && !strRs.equals("")) {
            try {
                model = null;
                JSONArray objArray = new JSONArray(strRs);
                int size = objArray.length();
                if (size > 0) {
                    model = new M_Video[size];
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = objArray.getJSONObject(i);
                        model[i] = new M_Video();
                        model[i].id = obj.get("id") != null ? obj.get("id").toString() : null;
                        model[i].cate_id = obj.get("cate_id") != null ? obj.get("cate_id").toString() : null;
                        model[i].title = obj.get("title") != null ? obj.get("title").toString() : null;
                        // For downloaded items DataHelper.getDownloadTB fills video_file with the
                        // stored PATH instead, so this field's meaning depends on where the
                        // M_Video came from.
                        model[i].video_file = obj.get("video_file") != null ? obj.get("video_file").toString() : null;
                        model[i].thumb = obj.get("thumb") != null ? obj.get("thumb").toString() : null;
                        model[i].code = obj.get("code") != null ? obj.get("code").toString() : null;
                        model[i].create_date = obj.get("crate_date") != null ? obj.get("crate_date").toString() : null;
                        model[i].modify_date = obj.get("modify_date") != null ? obj.get("modify_date").toString() : null;
                    }
                }
            } catch (JSONException e) {
                Log.e("req_TV", e.toString());
                model = null;
                e.printStackTrace();
            }
        } else {
            model = null;
        }

        return model;
    }

    /**
     * Parses the same shape as req_ModelCar and also copies price; each element must carry every
     * key read here, or get throws and null is returned.
     */
    public P_ModelCar req_Price() {
        strCmd = pATH_getPrice;
        strRs = HTTPSRequest.Request(strCmd);
        P_ModelCar p_Model = null;
        if (strRs != null && !strRs.equals("")) {
            p_Model = new P_ModelCar();
            try {
                JSONArray objArray = new JSONArray(strRs);
                int size = objArray.length();
                if (size > 0) {
                    p_Model.modelCar = new M_ModelCar[size];
                    for (int i = 0; i < size; i++) {
                        JSONObject objSub = objArray.getJSONObject(i);

                        p_Model.modelCar[i] = new M_ModelCar();
                        p_Model.modelCar[i].id = objSub.get("id") != null ? objSub.get("id").toString() : null;
                        p_Model.modelCar[i].name = objSub.get("name") != null ? objSub.get("name").toString() : null;
                        p_Model.modelCar[i].s_door = objSub.get("s_door") != null ? objSub.get("s_door").toString() : null;
                        p_Model.modelCar[i].s_name = objSub.get("s_name") != null ? objSub.get("s_name").toString() : null;
                        p_Model.modelCar[i].create_date = objSub.get("crate_date") != null ? objSub.get("crate_date").toString() : null;
                        p_Model.modelCar[i].model_id = objSub.get("model_id") != null ? objSub.get("model_id").toString() : null;
                        p_Model.modelCar[i].modify_date = objSub.get("modify_date") != null ? objSub.get("modify_date").toString() : null;
                        p_Model.modelCar[i].price = objSub.get("price") != null ? objSub.get("price").toString() : null;
                    }
                }
            } catch (JSONException e) {
                Log.e("req_Login", e.toString());
                p_Model = null;
                e.printStackTrace();
            }
        } else {
            p_Model = null;
        }

        return p_Model;
    }

    /**
     * Builds M_Check_Sheard items from place records; unlike the model readers it reads
     * create_date from the key create_date.
     */
    public M_Check_Sheard[] getAllPlace() {
        strCmd = PATH_getAllPlace;
        strRs = HTTPSRequest.Request(strCmd);
        M_Check_Sheard[] model = null;
        if (strRs != null && !strRs.equals("")) {
            try {
                model = null;
                JSONArray objArray = new JSONArray(strRs);
                int size = objArray.length();
                if (size > 0) {
                    model = new M_Check_Sheard[size];
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = objArray.getJSONObject(i);
                        model[i] = new M_Check_Sheard();
                        model[i].id = obj.get("id") != null ? obj.get("id").toString() : null;
                        model[i].name = obj.get("name") != null ? obj.get("name").toString() : null;
                        // Coordinates are stored as strings, so a numeric 13.7 in the reply
                        // becomes "13.7".
                        model[i].latitude = obj.get("latitude") != null ? obj.get("latitude").toString() : null;
                        model[i].longitude = obj.get("longitude") != null ? obj.get("longitude").toString() : null;
                        model[i].create_date = obj.get("create_date") != null ? obj.get("create_date").toString() : null;
                        model[i].modify_date = obj.get("modify_date") != null ? obj.get("modify_date").toString() : null;
                        model[i].description = obj.get("description") != null ? obj.get("description").toString() : null;
                    }
                }
            } catch (JSONException e) {
                Log.e("req_getCheckIn", e.toString());
                model = null;
                e.printStackTrace();
            }
        } else {
            model = null;
        }

        return model;
    }

    /**
     * Lists all check-ins; each element must carry all eight keys read below, or the whole call
     * returns null.
     */
    public M_Check_In[] req_getCheckIn() {
        strCmd = PATH_getAllCheckIn;
        strRs = HTTPSRequest.Request(strCmd);
        M_Check_In[] model = null;
        if (strRs != null && !strRs.equals("")) {
            try {
                model = null;
                JSONArray objArray = new JSONArray(strRs);
                int size = objArray.length();
                if (size > 0) {
                    model = new M_Check_In[size];
                    for (int i = 0; i < size; i++) {
                        JSONObject obj = objArray.getJSONObject(i);
                        model[i] = new M_Check_In();
                        model[i].id = obj.get("id") != null ? obj.get("id").toString() : null;
                        model[i].name = obj.get("name") != null ? obj.get("name").toString() : null;
                        // uid and pid correspond to the uid and pid path segments that check_in
                        // sends.
                        model[i].uid = obj.get("uid") != null ? obj.get("uid").toString() : null;
                        model[i].pid = obj.get("pid") != null ? obj.get("pid").toString() : null;
                        model[i].message = obj.get("message") != null ? obj.get("message").toString() : null;
                        model[i].pname = obj.get("pname") != null ? obj.get("pname").toString() : null;
                        model[i].create_date = obj.get("create_date") != null ? obj.get("create_date").toString() : null;
                        model[i].modify_date = obj.get("modify_date") != null ? obj.get("modify_date").toString() : null;
                    }
                }
            } catch (JSONException e) {
                Log.e("req_getCheckIn", e.toString());
                model = null;
                e.printStackTrace();
            }
        } else {
            model = null;
        }

        return model;
    }

    public String check_in(String fb_id, String p_id, String pname, String name, String message) {
        // Each value goes through Uri.encode before becoming a path segment, so a message like
        // "a/b c" becomes "a%2Fb%20c" and cannot split the path.
        strCmd = "https://www.vehicleapp.example/iApp/isuzu/index.php?r=checkin/checkIn/uid/" + Uri.encode(fb_id) + "/pid/" + Uri.encode(p_id) + "/pname/" + Uri.encode(pname) + "/name/" + Uri.encode(name) + "/message/" + Uri.encode(message) + "/";
        strRs = HTTPSRequest.Request(strCmd);
        // Any non-empty reply counts as success and returns "" without inspecting its content;
        // null means there was no reply or an empty one.
        if (strRs != null && !strRs.equals("")) {
            return "";
        }
        return null;
    }
}
