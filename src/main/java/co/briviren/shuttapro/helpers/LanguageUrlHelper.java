package co.briviren.shuttapro.helpers;

public class LanguageUrlHelper {

    /**
     * Appends lang=VN with "&" when the url already has a query, e.g. "a?x=1" becomes
     * "a?x=1&lang=VN" and "a" becomes "a?lang=VN". url must be non-null when isVietnamese is true.
     */
    public static String appendLanguage(boolean isVietnamese, String url){

        if(isVietnamese){
            if (url.contains("?")){ // check if parameters exists
                url = url.concat("&lang=VN"); // Parameters exists so lets add the language tag.
            }else {
                url = url.concat("?lang=VN"); // Parameters do not exist, so lets add the language tag.
            }
        }

        return url;
    }
}
