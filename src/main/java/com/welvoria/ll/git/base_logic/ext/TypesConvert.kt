package com.welvoria.ll.git.base_logic.ext
