/*
 * Subclass of OptService that adds only a log tag constant, TAG.
 */
package com.telnetia.simoo.iot.flashair.service;

import com.telnetia.simoo.service.OptService;

public class FlashOpt extends OptService{
    final String TAG = "FlashServ";

}
