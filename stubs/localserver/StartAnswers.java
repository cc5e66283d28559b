/*
 * Part of the replacement for the app's servers (which can't be had): the requests that every start sends.
 * The NAC query (VBNacRequestController's DispatchRequest) gets, for each domain it asks about, the endpoints of
 * data/start_nac.json; their address is this server's own, since every domain of the app is served here.
 */
package localserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import trpc.ias.accessDispQuery.DispatchRequest;
import trpc.ias.accessDispQuery.DispatchResponse;
import trpc.ias.accessDispQuery.DispatchUnitResult;
import trpc.ias.accessDispQuery.Endpoint;

final class StartAnswers {
    private static final String NAC = "/" + DispatchRequest.PB_PACKAGE_NAME + "." + DispatchRequest.PB_SERVICE_NAME
            + "/" + DispatchRequest.PB_METHOD_NAME;

    private StartAnswers() {
    }

    static byte[] answer(LocalServer s, String func, byte[] body) throws IOException {
        if (!NAC.equals(func)) {
            return null;
        }
        JsonObject data = s.readData("start_nac.json");
        if (data == null) {
            return null;
        }
        DispatchRequest req = DispatchRequest.ADAPTER.decode(body);
        Map<String, DispatchUnitResult> results = new LinkedHashMap<>();
        for (String domain : req.domains) {
            results.put(domain, new DispatchUnitResult.Builder()
                    .endpoints(endpoints(s, data.getAsJsonArray("endpoints")))
                    .v6Endpoints(endpoints(s, data.getAsJsonArray("v6Endpoints")))
                    .build());
        }
        return new DispatchResponse.Builder().code(data.get("code").getAsInt()).unitResults(results).build().encode();
    }

    private static List<Endpoint> endpoints(LocalServer s, JsonArray list) {
        List<Endpoint> endpoints = new ArrayList<>();
        for (int i = 0; list != null && i < list.size(); i++) {
            endpoints.add(new Endpoint.Builder().ip(s.address())
                    .type(list.get(i).getAsJsonObject().get("type").getAsInt()).build());
        }
        return endpoints;
    }
}
