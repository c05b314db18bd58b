package com.galvitor.utils.factories

import ko.f_2
import xl.t_2

class JobFactory {

    /**
     * Keeps the static f_2.d() call behind an injectable instance.
     */
    fun create(): t_2 = f_2.d()
}
