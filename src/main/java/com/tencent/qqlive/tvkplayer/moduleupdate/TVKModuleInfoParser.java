/*
 * Parses a module config JSON string into a TVKModuleInfo. It requires ret to be 0 and module_name
 * to equal the requested module, then takes url and md5 from the first module_info entry whose
 * cpu_abi equals the requested arch. Failures other than JSON errors propagate unchecked through
 * sneakyThrow.
 */
package com.tencent.qqlive.tvkplayer.moduleupdate;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TVKModuleInfoParser {
    public static TVKModuleInfo parseModuleInfo(String config, String module, String arch) {
        try {
            TVKModuleInfo moduleInfo = new TVKModuleInfo();

            try {
                JSONObject jObj = new JSONObject(config);

                int ret = jObj.getInt("ret");
                if (ret != 0) {
                    throw new Exception("config.ret=" + ret);
                }

                String name = jObj.getString("module_name");
                if (!name.equals(module)) {
                    throw new Exception("config.c_so_name=" + name);
                }
                moduleInfo.setModuleName(module);

                String updateVer = jObj.getString("update_ver");
                moduleInfo.setVersion(updateVer);

                JSONArray libInfoArray = jObj.getJSONArray("module_info");
                // i is declared outside the loop so that afterwards, i equal to the array length
                // means no entry matched. With an empty array this is true at once.
                int i = 0;
                for (; i < libInfoArray.length(); i++) {
                    JSONObject libInfo = libInfoArray.getJSONObject(i);
                    if (libInfo.getString("cpu_abi").equals(arch)) {
                        moduleInfo.setCpuAbi(arch);
                        moduleInfo.setUrl(libInfoArray.getJSONObject(i).getString("url"));
                        moduleInfo.setMd5(libInfoArray.getJSONObject(i).getString("md5"));
                        break;
                    }
                }

                if (i == libInfoArray.length()) {
                    throw new Exception("not found " + arch + " library.");
                }
            } catch (JSONException e) {
                // A JSONException, such as a missing key, is only printed, and whatever fields
                // were set so far are returned instead of an exception.
                e.printStackTrace();
            }

            return moduleInfo;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
