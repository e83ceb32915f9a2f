// Asks the app for something through the engine's script interface ("engine"); key 1 is an access
// request. The app answers by calling onEngineAnswer with the request's callback id.
var calls = {};
var lastCallId = 0;

function request(name, extra, done) {
  var id = String(++lastCallId);
  calls[id] = done;
  engine.call(1, JSON.stringify({name: name, extra: extra, callbackId: id}));
}

function onEngineAnswer(id, ret, remove) {
  var done = calls[id];
  if (remove) {
    delete calls[id];
  }
  if (done) {
    done(ret);
  }
}
