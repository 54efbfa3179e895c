package com.fenlazo.ring.commons.entities.feedback

/** How a feedback question is answered: by ticking it or by typing. */
enum class QuestionType { CHECKBOX, EDIT_TEXT }
