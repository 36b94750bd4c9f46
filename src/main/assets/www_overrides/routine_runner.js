/*
 * The routine page. jsi is the bridge to the app's plugins: JSON-RPC requests and events over the
 * JsExecutor WebSocket. The runner below it shows a routine's fields one at a time, runs their
 * compiled logic (function(context){...} from MobilityCompiler) and submits the routine as a
 * routine transaction.
 */

// Java calls jsi.define(name, methods) for each interface, then sets jsi.port and jsi.token and
// calls jsi.setupWebSocket(). Requests made before the socket is open wait in the outbox.
var jsi = {
  port: null,
  token: null,
  socket: null,
  outbox: [],
  callbacks: {},
  listeners: {},
  lastId: 0,

  // Interface.method(args...) returns a promise of the method's result.
  define: function (name, methods) {
    var target = window[name] = {};
    methods.forEach(function (method) {
      target[method] = function () {
        return jsi.request(name, method, Array.prototype.slice.call(arguments));
      };
    });
  },

  request: function (type, action, parameters) {
    return new Promise(function (resolve, reject) {
      var callbackName = 'jsi' + (++jsi.lastId);
      jsi.callbacks[callbackName] = {resolve: resolve, reject: reject};
      jsi.send({type: type, action: action, parameters: parameters, callbackName: callbackName});
    });
  },

  send: function (message) {
    if (jsi.socket) {
      jsi.socket.send(JSON.stringify(message));
    } else {
      jsi.outbox.push(message);
    }
  },

  setupWebSocket: function () {
    var socket = new WebSocket('ws://127.0.0.1:' + jsi.port + '/' + jsi.token);
    socket.onopen = function () {
      socket.send(JSON.stringify({type: 'connect'}));
      jsi.socket = socket;
      jsi.outbox.splice(0).forEach(jsi.send);
    };
    socket.onclose = function () {
      jsi.socket = null;
    };
    // A JsonRPCResult carries the request's callbackName; anything else is an event.
    socket.onmessage = function (e) {
      var message = JSON.parse(e.data);
      var callback = jsi.callbacks[message.callbackName];
      if (callback) {
        delete jsi.callbacks[message.callbackName];
        if (message.type === 'success') {
          callback.resolve(message.success);
        } else {
          // failure is a message, a JsExecutionException {type, name, message} or absent
          var failure = message.failure;
          callback.reject(new Error(failure && failure.message || failure || 'Failed'));
        }
      } else {
        (jsi.listeners[message.name] || []).forEach(function (listener) {
          listener(message.data);
        });
      }
    };
  },

  on: function (name, listener) {
    (jsi.listeners[name] = jsi.listeners[name] || []).push(listener);
  }
};

var runner = {
  setup: {},
  permission: {},
  routine: null,
  fields: [],
  values: {},
  // Picked lookup rows by field name, as column -> value.
  records: {},
  // How many files each field holds, by field name.
  files: {},
  // Payload entries that are not fields, e.g. ORIGINALTRXID of a replayed failed transaction.
  extras: {},
  // Indexes of the fields shown so far; the last one is on screen.
  history: [],
  index: null,
  // The field whose logic runs.
  current: null,
  batchMode: false,
  modal: null
};

function mobilityRoutineRunnerSetup(setup) {
  runner.setup = setup || {};
}

function loadRoutine(permission, routine, payload) {
  payload = payload || {};
  runner.permission = permission || {};
  runner.routine = routine;
  runner.fields = (routine.fields || []).slice().sort(function (a, b) {
    return a.sequence - b.sequence;
  });
  runner.values = {};
  runner.records = {};
  runner.files = {};
  runner.extras = {};
  runner.history = [];
  runner.index = null;
  runner.fields.forEach(function (field) {
    var value = field.name in payload ? payload[field.name] : field.defaultValue;
    runner.values[field.name] = value == null ? '' : String(value);
  });
  Object.keys(payload).forEach(function (key) {
    if (!(key in runner.values)) {
      runner.extras[key] = payload[key];
    }
  });
  $('#title').text(runner.permission.profileOverridePrompt || routine.prompt || routine.name);
  $('#notice').text(runner.extras.$FAILEDTRANSACTIONERRORMESSAGE$ || '');
  $('#field').addClass('hidden');
  if (routine.hasLogicError || routine.error) {
    $('#notice').text(routine.error || 'This routine has a logic error');
    return;
  }
  enter(0);
}

function unloadRoutine() {
  runner.routine = null;
  runner.index = null;
  $('#title, #notice').text('');
  $('#field').addClass('hidden');
}

// Runs a field's before logic, then shows it; a hidden field is left at once.
function enter(index) {
  if (index >= runner.fields.length) {
    return submit();
  }
  var field = runner.fields[index];
  runner.current = index;
  runLogics(field, ['preBeforeLogic', 'beforeLogic', 'postBeforeLogic']).then(function (outcome) {
    if (outcome && outcome.stay) {
      return stay(index, outcome.message);
    }
    if (follow(outcome, index)) {
      return;
    }
    if (field.isVisible === false) {
      return leave(index);
    }
    show(index);
  }).catch(function (e) {
    stay(index, e.message);
  });
}

// Takes the shown value, checks it, runs the field's after logic and moves on.
function leave(index) {
  var field = runner.fields[index];
  if (field.isVisible !== false) {
    var value = $('#value').val();
    // A value the user cleared drops the field's files too; a field left empty keeps them.
    if (value === '' && runner.values[field.name]) {
      FilePickerPlugin.clearFiles(field.name);
      runner.files[field.name] = 0;
    }
    runner.values[field.name] = value;
    var problem = check(field, value);
    if (problem) {
      return stay(index, problem);
    }
  }
  runner.current = index;
  runLogics(field, ['preAfterLogic', 'validationLogic', 'afterLogic', 'postAfterLogic']).then(function (outcome) {
    if (outcome && outcome.stay) {
      return stay(index, outcome.message);
    }
    if (!follow(outcome, index)) {
      enter(index + 1);
    }
  }).catch(function (e) {
    stay(index, e.message);
  });
}

// Acts on a GOTO, SUBMIT, NEXT or PREVIOUS from logic; true when it moved elsewhere.
function follow(outcome, index) {
  if (!outcome) {
    return false;
  }
  if (outcome.goto) {
    enter(indexOf(outcome.goto));
  } else if (outcome.submit) {
    submit();
  } else if (outcome.next) {
    enter(index + 1);
  } else if (outcome.previous) {
    back();
  } else {
    return false;
  }
  return true;
}

function check(field, value) {
  if (field.isRequired && value === '') {
    return 'A value is required';
  }
  if (field.minimumSize && value !== '' && value.length < field.minimumSize) {
    return 'At least ' + field.minimumSize + ' characters';
  }
  if (field.maximumSize && value.length > field.maximumSize) {
    return 'At most ' + field.maximumSize + ' characters';
  }
  return null;
}

function show(index) {
  var field = runner.fields[index];
  if (runner.history[runner.history.length - 1] !== index) {
    runner.history.push(index);
  }
  runner.index = index;
  runner.current = index;
  $('#prompt').text(field.prompt || field.name);
  $('#info').text(field.info || '');
  $('#value').val(runner.values[field.name])
    .prop('readonly', field.disabled === true)
    .attr('maxlength', field.maximumSize || null);
  $('#lookup').toggleClass('hidden', !field.hasLookup);
  $('#date').toggleClass('hidden', field.dataType !== 'D');
  $('#count').text(runner.files[field.name] || 0);
  $('#message').text('');
  $('#field').removeClass('hidden');
  $('#value').focus();
  if (field.disabled !== true) {
    KeyboardPlugin.show();
  }
  RoutineRunnerFooterView.configure(runner.history.length > 1 ? 3 : 2);
}

function stay(index, message) {
  show(index);
  $('#message').text(message || '');
  if (message) {
    AudioPlugin.play('ERROR');
  }
}

function next() {
  if (runner.routine && runner.index !== null) {
    leave(runner.index);
  }
}

function back() {
  if (runner.history.length > 1) {
    runner.history.pop();
    show(runner.history[runner.history.length - 1]);
  }
}

function submit() {
  var routine = runner.routine;
  runLogic(routine.beforeSubmitLogic).then(function (outcome) {
    if (outcome && outcome.stay) {
      return stay(runner.index, outcome.message);
    }
    if (outcome && outcome.goto) {
      return enter(indexOf(outcome.goto));
    }
    var payload = {};
    runner.fields.forEach(function (field) {
      payload[field.name] = runner.values[field.name];
    });
    var replay = runner.extras.ORIGINALTRXID != null;
    if (replay) {
      payload.ORIGINALTRXID = String(runner.extras.ORIGINALTRXID);
    }
    return RoutineTransactionPlugin.create({routineId: routine.id, payload: payload}).then(function (message) {
      NotificationPlugin.success('SUCCESS', message);
      if (replay) {
        RoutineRunnerView.backToFailedTrxs();
      } else {
        RoutineRunnerView.exitRoutine();
      }
    });
  }).catch(function (e) {
    stay(runner.index, e.message);
  });
}

function exit() {
  var routine = runner.routine;
  runLogic(routine && routine.beforeExitLogic).then(function (outcome) {
    if (outcome && outcome.stay) {
      return stay(runner.index, outcome.message);
    }
    RoutineRunnerView.exitRoutine();
  }).catch(function (e) {
    stay(runner.index, e.message);
  });
}

function indexOf(name) {
  for (var i = 0; i < runner.fields.length; i++) {
    if (runner.fields[i].name === name) {
      return i;
    }
  }
  throw new Error('No field named ' + name);
}

function fieldNamed(name) {
  return runner.fields[indexOf(name)];
}

// Runs the given logic properties of a field in turn until one asks for something.
function runLogics(field, keys) {
  return keys.reduce(function (previous, key) {
    return previous.then(function (outcome) {
      return outcome || runLogic(field[key]);
    });
  }, Promise.resolve(null));
}

// Settles with what the logic asked for (null to carry on). Logic compiled with async rewriting
// ends each path with context.RESOLVE() or a terminating call; other logic is done on return.
function runLogic(source) {
  if (!source) {
    return Promise.resolve(null);
  }
  return new Promise(function (resolve, reject) {
    var context = Object.create(builtins);
    context.RESOLVE = function () { resolve(null); };
    context.reject = reject;
    context.GOTO = function (name) { resolve({goto: name}); };
    context.SUBMIT = function () { resolve({submit: true}); };
    context.NEXT = function () { resolve({next: true}); };
    context.PREVIOUS = function () { resolve({previous: true}); };
    context.STAY = function () { resolve({stay: true}); };
    context.STAYMESSAGE = function (message) { resolve({stay: true, message: message}); };
    context.REJECT = context.STAYMESSAGE;
    // Asks a change field of the profile next, taking it into the routine's fields after the current one.
    context.CHANGEFIELD = function (name) {
      if (!runner.fields.some(function (field) { return field.name === name; })) {
        var change = runner.setup.changeFields.filter(function (field) { return field.name === name; })[0];
        runner.fields.splice(runner.current + 1, 0, $.extend({}, change));
      }
      resolve({goto: name});
    };
    new Function('return (' + source + ')')()(context);
    if (source.indexOf('context.RESOLVE(') < 0) {
      resolve(null);
    }
  });
}

function getValue(name) {
  if (name in runner.values) {
    return runner.values[name];
  }
  // A property get such as {item.name} reads the column of the row picked for the field.
  var dot = name.indexOf('.');
  var record = dot > 0 ? runner.records[name.substring(0, dot)] : null;
  if (record) {
    return record[name.substring(dot + 1)] || '';
  }
  var variables = runner.setup.runtimeVariables || {};
  return name in variables ? variables[name] : '';
}

function setValue(name, value) {
  runner.values[name] = value == null ? '' : String(value);
  if (runner.index !== null && runner.fields[runner.index].name === name) {
    $('#value').val(runner.values[name]);
  }
}

function lookupRequest(query, startsWith, filters, dynamic) {
  return {
    routineId: runner.routine.id,
    query: query,
    startsWith: startsWith || '',
    filters: filters || [],
    dataValues: runner.values,
    lookupRecords: runner.records,
    isDynamic: dynamic,
    pickAllowed: true
  };
}

function sqlRequest(query, startsWith, exact) {
  return {routineId: runner.routine.id, query: query, startsWith: startsWith || '', parameters: runner.values, firstColumnExactMatch: exact};
}

// A picked row ({row, meta}) gives the current field its first column and is kept for filters.
function picked(selection) {
  var field = runner.fields[runner.current];
  var record = {};
  selection.meta.column.names.forEach(function (column, i) {
    record[column] = selection.row[i] == null ? '' : String(selection.row[i]);
  });
  runner.records[field.name] = record;
  setValue(field.name, selection.row[0]);
  return runner.values[field.name];
}

// Opens a native modal and settles with the event that closed it: positive, negative or dismiss.
function modal(open) {
  return new Promise(function (resolve) {
    runner.modal = resolve;
    open();
  });
}

// The builtins that compiled logic calls on its context (the routine's outcome ones are added per run).
var builtins = {
  getValue: getValue,
  setValue: setValue,
  MESSAGE: function (message) { NotificationPlugin.notify('NOTIFY', String(message)); },
  CONFIRM: function (message) {
    return modal(function () {
      ModalPlugin.prompt('', String(message), 'No', 'Yes');
    }).then(function (answer) {
      return answer === 'positive';
    });
  },
  CONTAINS: function (value, part) { return String(value).includes(String(part)); },
  STARTSWITH: function (value, part) { return String(value).startsWith(String(part)); },
  ENDSWITH: function (value, part) { return String(value).endsWith(String(part)); },
  SHOW: function (name) { fieldNamed(name).isVisible = true; },
  HIDE: function (name) { fieldNamed(name).isVisible = false; },
  ENABLE: function (name) { fieldNamed(name).disabled = false; },
  DISABLE: function (name) { fieldNamed(name).disabled = true; },
  REQUIRED: function (name) { fieldNamed(name).isRequired = true; },
  NOTREQUIRED: function (name) { fieldNamed(name).isRequired = false; },
  SETPROMPT: function (name, prompt) { fieldNamed(name).prompt = prompt; },
  SETINFO: function (name, info) { fieldNamed(name).info = info; },
  CLEAR: function (name) { setValue(name, ''); },
  EXISTS: function (name) {
    var field = fieldNamed(name);
    var value = getValue(name);
    return LookupPlugin.query(lookupRequest(field.lookupName, value, field.filters, false), 1, 100).then(function (response) {
      return response.results.some(function (row) { return String(row[0]) === value; });
    });
  },
  CONCAT: function () { return Array.prototype.join.call(arguments, ''); },
  SUBSTR: function (text, start, length) { return String(text).substr(start - 1, length); },
  INSTR: function (text, part) { return String(text).indexOf(part) + 1; },
  TRIM: function (text) { return String(text).trim(); },
  LTRIM: function (text) { return String(text).replace(/^\s+/, ''); },
  RTRIM: function (text) { return String(text).replace(/\s+$/, ''); },
  LPAD: function (text, size, pad) { return String(text).padStart(size, pad || ' '); },
  RPAD: function (text, size, pad) { return String(text).padEnd(size, pad || ' '); },
  LENGTH: function (text) { return String(text).length; },
  CHR: function (code) { return String.fromCharCode(code); },
  EMPTYSTRING: function () { return ''; },
  ISALPHA: function (text) { return /^[A-Za-z]+$/.test(text); },
  ISNUMERIC: function (text) { return String(text).trim() !== '' && !isNaN(Number(text)); },
  ISMATCH: function (text, pattern) { return new RegExp(pattern).test(String(text)); },
  TONUM: function (text) { return Number(text); },
  BATCH: function () { return runner.batchMode; },
  NETWORK: function () { return !runner.batchMode; },
  QTYOVERRIDE: function () { return runner.permission.qtyOverride; },
  VALIDATIONOVERRIDE: function () { return runner.permission.validationOverride; },
  GPSENABLED: function () { return GpsPlugin.isGpsEnabled(); },
  POPULATEGPS: function (name) {
    return GpsPlugin.getGps(true).then(function (gps) {
      setValue(name, gps.latitude + ',' + gps.longitude);
    });
  },
  GOTOROUTINE: function (name, payload) { RoutineRunnerView.goToRoutine(name, payload || {}, null, null); },
  // SQL is named by its title; the server holds the statements of the routine's logic.
  DYNAMICLISTSQL: function (title) {
    return SqlResultsPlugin.sqlResultsSelect(lookupRequest(title, '', [], true)).then(picked);
  },
  STATICLISTSQL: function (title) {
    return LookupPlugin.lookupResultsSelect(lookupRequest(title, '', [], false)).then(picked);
  },
  POPULATESQL: function (title) {
    return SqlResultsPlugin.query(1, 1, sqlRequest(title, '', false)).then(function (response) {
      var row = response.results[0] || [];
      response.meta.column.names.forEach(function (column, i) {
        if (column in runner.values) {
          setValue(column, row[i]);
        }
      });
    });
  },
  VALIDATESQL: function (title) {
    var value = runner.values[runner.fields[runner.current].name];
    return SqlResultsPlugin.query(1, 1, sqlRequest(title, value, true)).then(function (response) {
      return response.results.length > 0;
    });
  }
};

// Opens the file picker or the files manager for the shown field, then shows how many files it holds.
function files(open) {
  var name = runner.fields[runner.index].name;
  open(name).then(function (count) {
    runner.files[name] = count;
    $('#count').text(count);
  }).catch(function (e) {
    $('#message').text(e.message);
  });
}

function setBatchMode(batchMode) {
  runner.batchMode = batchMode;
  $('#batch').toggleClass('hidden', !batchMode);
}

function setDarkMode(darkMode) {
  $('body').toggleClass('dark', darkMode === true);
}

jsi.on('jsInterfaceLoaded', function () {
  BatchModePlugin.getBatchMode().then(setBatchMode);
  DarkModePlugin.isDarkMode().then(setDarkMode);
});
jsi.on('BatchModePlugin.BatchModeChanged', setBatchMode);
jsi.on('DarkModePlugin.DarkModeChanged', setDarkMode);
jsi.on('RoutineRunnerFooterView.nextClicked', next);
jsi.on('RoutineRunnerFooterView.previousClicked', back);
jsi.on('Routine.exitRequest', exit);
jsi.on('onBackPressed', function () {
  if (runner.history.length > 1) {
    back();
  } else {
    exit();
  }
});
jsi.on('Scan.Data', function (data) {
  if (runner.routine && runner.index !== null) {
    $('#value').val(data);
    next();
  }
});
jsi.on('gps.locationSelected', function (coord) {
  $('#value').val(coord.latitude + ',' + coord.longitude);
  RoutineRunnerView.closeGpsScreen();
});
['positive', 'negative', 'dismiss'].forEach(function (answer) {
  jsi.on('modal.' + answer, function () {
    var resolve = runner.modal;
    runner.modal = null;
    if (resolve) {
      resolve(answer);
    }
  });
});
jsi.on('RoutineRunnerView.showDebugModal', function () {
  ModalPlugin.simple('Values', JSON.stringify(runner.values, null, 1));
});

$(function () {
  $('#field').on('submit', function (e) {
    e.preventDefault();
    next();
  });
  $('#lookup').on('click', function () {
    var field = runner.fields[runner.index];
    LookupPlugin.lookupResultsSelect(lookupRequest(field.lookupName, $('#value').val(), field.filters, false)).then(picked).then(next).catch(function (e) {
      $('#message').text(e.message);
    });
  });
  $('#date').on('click', function () {
    DatePickerPlugin.datePicker($('#value').val()).then(function (date) {
      $('#value').val(String(date).substring(0, 10));
    }).catch(function (e) {
      $('#message').text(e.message);
    });
  });
  $('#files').on('click', function () {
    files(FilePickerPlugin.openFilePicker);
  });
  $('#manage').on('click', function () {
    files(FilePickerPlugin.manageFiles);
  });
  // The map opens on the field's "lat,long", else on the last fix; the picked position comes as
  // gps.locationSelected.
  $('#map').on('click', function () {
    var coord = /^(-?[\d.]+),(-?[\d.]+)$/.exec($('#value').val());
    var centre = coord ? Promise.resolve({latitude: Number(coord[1]), longitude: Number(coord[2])}) : GpsPlugin.getGps();
    centre.catch(function () {
      return null;
    }).then(RoutineRunnerView.openGpsScreen).catch(function (e) {
      $('#message').text(e.message);
    });
  });
});
