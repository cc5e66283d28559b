// The page side of the JS API bridge (JsCallJava): ${injectedName}.NAME(args...) sends
// {from, method, types, args, pageSize} to the app; a function argument is kept here under an index
// that the app hands back to ${injectedName}.callback(index, permanent, encoded, content, hasNext, page).
(function (w) {
    if (w["${injectedName}"] && w["${injectedName}"].callback) {
        return;
    }
    var a = {}, Android = {}, Unicom = {}, queue = [], pages = {};
    ${allFuncName}1;
    function call(name, args) {
        var types = [], values = [];
        for (var i = 0; i < args.length; i++) {
            var v = args[i], t = typeof v;
            if (t === "function") {
                queue.push(v);
                v = queue.length - 1;
            } else if (v === null || v === undefined) {
                t = "string";
                v = null;
            }
            types.push(t);
            values.push(v);
        }
        var ret = QQLiveJavaInterface.invoke(JSON.stringify({from: "qqlive", method: name, types: types,
            args: values, pageSize: 128 * 1024}));
        try {
            return JSON.parse(ret).result;
        } catch (e) {
            return undefined;
        }
    }
    function bind(obj) {
        for (var name in obj) {
            obj[name] = (function (n) {
                return function () {
                    return call(n, Array.prototype.slice.call(arguments));
                };
            })(name);
        }
        return obj;
    }
    w["${injectedName}"] = bind(a);
    w.Android = bind(Android);
    w.Unicom = bind(Unicom);
    a.callback = function (index, permanent, encoded, content, hasNext, page) {
        var part = encoded && typeof content === "string" ? decodeURIComponent(content) : content;
        if (typeof part === "string") {
            pages[index] = (page > 0 && pages[index] ? pages[index] : "") + part;
            if (hasNext) {
                return;
            }
            part = pages[index];
            delete pages[index];
            try {
                part = JSON.parse(part);
            } catch (e) {
            }
        }
        var fn = queue[index];
        if (!permanent) {
            queue[index] = null;
        }
        if (fn) {
            fn(part);
        }
    };
})(window);
